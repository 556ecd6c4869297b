/*
 * Fills a QR-code payment screen. It sets up the back button, the amount header and the scan
 * prompt, then styles the method icon from its appearance and shows the QR bitmap decoded from raw
 * bytes. The icon and the bitmap steps each run inside their own catch, so a failure in either is
 * swallowed and the rest of the screen is still bound.
 */
package com.s.ku;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.s.kt.ButtonBase;
import com.s.kx.QrCodePaymentBinding;
import com.s.kt.IconButton;
import com.stripe.cots.R;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QrCodeBinder {

    public static final void bind(QrCodePaymentBinding binding, PaymentLabels.Title lbs, PaymentMethodAppearance labels, byte[] imageBytes, boolean isRootView, Function0<Unit> onBack) {
        IconButton backButton = binding.cancelButton.buttonCopy;
        // When not the root view, the button gets the back icon and a restart-transaction
        // description; otherwise its existing icon and description stay.
        if (!isRootView) {
            backButton.setIcon(R.drawable.ic_button_back);
            backButton.setContentDescription((CharSequence) backButton.getContext().getString(R.string.message_restart_transaction));
        }
        com.app.common.ViewExtensions.setupButton((ButtonBase) backButton, true, onBack);
        binding.amountHeader.setText((CharSequence) lbs.resolve(binding.getRoot().getContext()));
        binding.scanPrompt.setText((CharSequence) PaymentLabels.MessageScanToPay.INSTANCE.resolve(binding.getRoot().getContext()));
        ColorStateList cardUsageIconBackgroundColor = labels.getIconBackgroundColor(binding.getRoot().getContext());
        binding.qrCodeIcon.setBackgroundTintList(cardUsageIconBackgroundColor);
        // The icon's content description is the hex text of its background tint.
        binding.qrCodeIcon.setContentDescription((CharSequence) ColorHexFormatter.INSTANCE.toHexString(cardUsageIconBackgroundColor));
        binding.headerQrCodeLabel.setText((CharSequence) labels.getLabel(binding.getRoot().getContext()));
        try {
            Result.Companion companion = Result.Companion;
            // Visibility is set before the icon is fetched. If getIcon throws, the icon is still
            // shown, without the new image.
            binding.qrCodeIcon.setVisibility(View.VISIBLE);
            binding.qrCodeIcon.setImageIcon(labels.getIcon(binding.getRoot().getContext()));
        } catch (Throwable t) {
            Result.Companion companion = Result.Companion;
            // The failure is wrapped and then dropped, so nothing reports the error.
            Object createFailure = ResultKt.createFailure(t);
        }
        try {
            Result.Companion companion = Result.Companion;
            // decodeByteArray returns null for bytes it cannot decode, which clears the image.
            // Null imageBytes throws on .length, and the catch below absorbs it.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            // Clipping to the outline keeps the bitmap inside the view's background outline.
            binding.qrImage.setClipToOutline(true);
            binding.qrImage.setImageBitmap(bitmap);
        } catch (Throwable t2) {
            Result.Companion companion = Result.Companion;
            Object createFailure2 = ResultKt.createFailure(t2);
        }
        com.app.common.ViewExtensions.prepare((View) binding.headerQrCodeLabel);
    }
}
