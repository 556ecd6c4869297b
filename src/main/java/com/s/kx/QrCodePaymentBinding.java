/*
 * Binds a ConstraintLayout screen that shows a QR code. Its parts are an amount header, an
 * edit-tip button, an included cancel button, a details LinearLayout, a label header, an icon, the
 * QR image, a CardView, an inner ConstraintLayout and a scan prompt. bind looks up these ten
 * children by id in alphabetical order of the ids and wraps the include in CancelButtonBinding as
 * soon as it is found. It builds the object only when every lookup succeeds. The first missing
 * child ends the search and is reported by resource name in a NullPointerException.
 */
package com.s.kx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kt.SecondaryButton;
import com.s.kt.ThemedTextView;
import com.stripe.cots.R;

public final class QrCodePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThemedTextView amountHeader;

  @NonNull
  public final SecondaryButton buttonEditTip;

  @NonNull
  public final CancelButtonBinding cancelButton;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final ThemedTextView headerQrCodeLabel;

  @NonNull
  public final ImageView qrCodeIcon;

  @NonNull
  public final ImageView qrImage;

  /**
   * Holds the CardView found by layout_qr_code, distinct from qrContent, the ConstraintLayout
   * found by layout_qr_code_content.
   */
  @NonNull
  public final CardView qrCodeLayout;

  @NonNull
  public final ConstraintLayout qrContent;

  @NonNull
  public final ThemedTextView scanPrompt;

  private QrCodePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThemedTextView amountHeader,
      @NonNull SecondaryButton buttonEditTip, @NonNull CancelButtonBinding cancelButton,
      @NonNull LinearLayout details, @NonNull ThemedTextView headerQrCodeLabel,
      @NonNull ImageView qrCodeIcon, @NonNull ImageView qrImage, @NonNull CardView qrCodeLayout,
      @NonNull ConstraintLayout qrContent, @NonNull ThemedTextView scanPrompt) {
    this.rootView = rootView;
    this.amountHeader = amountHeader;
    this.buttonEditTip = buttonEditTip;
    this.cancelButton = cancelButton;
    this.details = details;
    this.headerQrCodeLabel = headerQrCodeLabel;
    this.qrCodeIcon = qrCodeIcon;
    this.qrImage = qrImage;
    this.qrCodeLayout = qrCodeLayout;
    this.qrContent = qrContent;
    this.scanPrompt = scanPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodePaymentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // When several views are missing, the one reported is the first in this sequence; for example,
    // if both scan_prompt and details are absent, details is named.
    missingId: {
      id = R.id.amount_header;
      ThemedTextView amountHeader = ViewBindings.findChildViewById(rootView, id);
      if (amountHeader == null) {
        break missingId;
      }

      id = R.id.button_edit_tip;
      SecondaryButton buttonEditTip = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditTip == null) {
        break missingId;
      }

      id = R.id.cancel_button_include;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // The include is bound before details and the later views are checked, so an include whose
      // root is not an IconButton throws ClassCastException even if later views are missing too.
      CancelButtonBinding binding_cancelButton = CancelButtonBinding.bind(cancelButton);

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.header_qr_code_label;
      ThemedTextView headerQrCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerQrCodeLabel == null) {
        break missingId;
      }

      id = R.id.image_qr_code_icon;
      ImageView qrCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIcon == null) {
        break missingId;
      }

      id = R.id.image_view_qr_code;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.layout_qr_code;
      CardView qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_content;
      ConstraintLayout qrContent = ViewBindings.findChildViewById(rootView, id);
      if (qrContent == null) {
        break missingId;
      }

      id = R.id.scan_prompt;
      ThemedTextView scanPrompt = ViewBindings.findChildViewById(rootView, id);
      if (scanPrompt == null) {
        break missingId;
      }

      // All ten lookups have succeeded here; the root cast to ConstraintLayout is the last step
      // that can fail.
      return new QrCodePaymentBinding((ConstraintLayout) rootView, amountHeader, buttonEditTip,
          binding_cancelButton, details, headerQrCodeLabel, qrCodeIcon, qrImage, qrCodeLayout,
          qrContent, scanPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
