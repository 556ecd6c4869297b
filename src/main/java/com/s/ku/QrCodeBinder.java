package com.s.ku;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.app.databinding.QrCodeBinding;
import com.app.widget.BaseButton;
import com.s.kt.IconButton;
import com.stripe.cots.R;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QrCodeBinder {

    /**
     * lbs supplies the title. labels supplies the icon tint, the label text and the method icon.
     */
    public static final void bind(QrCodeBinding binding, PaymentLabels.Title lbs, PaymentMethodAppearance labels, byte[] imageBytes, boolean isRootView, Function0<Unit> onBack) {
        IconButton backButton = binding.cancelButton.button;
        if (!isRootView) {
            backButton.setIcon(R.drawable.ic_button_back);
            backButton.setContentDescription((CharSequence) backButton.getContext().getString(R.string.message_restart_transaction));
        }
        com.app.common.ViewExtensions.setupButton((BaseButton) backButton, true, onBack);
        binding.titleText.setText((CharSequence) lbs.resolve(binding.getRoot().getContext()));
        binding.scanPrompt.setText((CharSequence) PaymentLabels.ScanPrompt.INSTANCE.resolve(binding.getRoot().getContext()));
        ColorStateList cardUsageIconBackgroundColor = labels.getIconBackgroundColor(binding.getRoot().getContext());
        binding.cardUsageIcon.setBackgroundTintList(cardUsageIconBackgroundColor);
        // The tint color is also given as text, so the color cue reaches accessibility services
        // too.
        binding.cardUsageIcon.setContentDescription((CharSequence) ColorDescriber.describe(cardUsageIconBackgroundColor));
        binding.labelText.setText((CharSequence) labels.getLabel(binding.getRoot().getContext()));
        // A failure while showing the method icon is caught, so the QR image below is still set
        // up.
        try {
            Result.Companion companion = Result.Companion;
            binding.methodIcon.setVisibility(0);
            binding.methodIcon.setImageIcon(labels.getIcon(binding.getRoot().getContext()));
            Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable t) {
            Result.Companion companion = Result.Companion;
            Object createFailure = ResultKt.createFailure(t);
            Result.constructor_impl(createFailure);
        }
        try {
            Result.Companion companion = Result.Companion;
            // decodeByteArray returns null for bytes it cannot decode, which leaves the image
            // empty. A null imageBytes throws on .length and is caught below.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            binding.qrImage.setClipToOutline(true);
            binding.qrImage.setImageBitmap(bitmap);
            Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable t2) {
            Result.Companion companion = Result.Companion;
            Object createFailure2 = ResultKt.createFailure(t2);
            Result.constructor_impl(createFailure2);
        }
        com.app.common.ViewExtensions.prepare((View) binding.labelText);
    }
}
