/*
 * Fills a currency-conversion screen from resolved labels and routes its taps to two callbacks.
 * bind is the only public entry point: it sets the three text views, calls bindButton once for
 * each amount button, and attaches click listeners. The cancel button runs the Function0. Both
 * amount buttons share one Function1, and each passes its own fixed AmountOption instance, so the
 * callback can tell which button was pressed.
 */
package com.app.amount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.app.common.ViewExtensions;
import com.s.kt.SecondaryButton;
import com.s.kx.CurrencyConversionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AmountEntryBinder {
    /**
     * Styles one amount button. It sets the trimmed label, sizes the icon at 32dp, and makes the
     * button fill its parent's width while wrapping its height. It then sets the icon drawable
     * and, on a later pass, removes the icon tint.
     */
    private static final void bindButton(SecondaryButton amountButton, int iconRes, String text) {
        amountButton.setText((CharSequence) StringsKt.trim((CharSequence) text).toString());
        float density = amountButton.getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels and truncates. For example, at density 2.5 the size is 80px.
        int iconSizePx = (int) (32 * density);
        MaterialButton button = amountButton.getMaterialButton();
        button.setIconSize(iconSizePx);
        button.setIconGravity(1);
        // Widens end padding by the icon size plus 12dp on top of the existing value. At density 2
        // this adds 64 + 24 = 88px. Calling bindButton twice on the same button adds it twice.
        button.setPaddingRelative(button.getPaddingStart(), button.getPaddingTop(), button.getPaddingEnd() + iconSizePx + ((int) (12 * density)), button.getPaddingBottom());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        button.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
        button.setIcon(ContextCompat.getDrawable(button.getContext(), iconRes));
        // Clearing the tint is posted to the button's message queue, so it runs after this method
        // returns rather than inline.
        button.post(() -> clearIconTint(button));
    }

    private static final void clearIconTint(MaterialButton button) {
        button.setIconTint(null);
    }

    public static final void bind(CurrencyConversionBinding binding, AmountLabels.ButtonLabel cardAmountButton, AmountLabels.ButtonLabel quickDollarAmountButton, int customDollarAmountButton, int customDollarAmountLabel, AmountLabels.SlideTitle paymentAmountText, AmountLabels.Instructions indicatorOffset, AmountLabels.Disclosure sliderIndicatorView, boolean slideRange, Function0<Unit> cardAmountMap, Function1<? super AmountOption, Unit> quickDollarAmountMap) {
        // The cancel button invokes cardAmountMap on every tap. The next line keeps the button
        // visible only when slideRange is true; otherwise it is INVISIBLE and still takes up
        // layout space.
        binding.cancelButton.buttonCopy.setOnClickListener(view -> onToolbarButtonClick(cardAmountMap, view));
        ((View) binding.cancelButton.getRoot()).setVisibility(!slideRange ? 4 : 0);
        binding.conversionRate.setText((CharSequence) indicatorOffset.resolve(binding.getRoot().getContext()));
        binding.dccTitle.setText((CharSequence) paymentAmountText.resolve(binding.getRoot().getContext()));
        binding.disclosureText.setText((CharSequence) sliderIndicatorView.resolve(binding.getRoot().getContext()));
        SecondaryButton amountButton = binding.primaryCurrencyButton;
        bindButton(amountButton, customDollarAmountButton, cardAmountButton.resolve(binding.getRoot().getContext()));
        amountButton.setOnClickListener(view -> onPrimaryAmountClick(quickDollarAmountMap, view));
        SecondaryButton amountButton2 = binding.secondaryCurrencyButton;
        bindButton(amountButton2, customDollarAmountLabel, quickDollarAmountButton.resolve(binding.getRoot().getContext()));
        amountButton2.setOnClickListener(view -> onSecondaryAmountClick(quickDollarAmountMap, view));
        ViewExtensions.prepare((View) binding.dccTopContainer);
    }

    private static final void onToolbarButtonClick(Function0 callback, View view) {
        callback.invoke();
    }

    private static final void onPrimaryAmountClick(Function1 callback, View view) {
        callback.invoke(AmountOption.Primary.INSTANCE);
    }

    private static final void onSecondaryAmountClick(Function1 callback, View view) {
        callback.invoke(AmountOption.Secondary.INSTANCE);
    }
}
