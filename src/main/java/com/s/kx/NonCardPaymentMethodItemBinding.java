/*
 * Binds one list item for a payment method: a LinearLayout root holding a name header, a
 * description, an image inside a FrameLayout container, a select IconButton and a divider. inflate
 * creates the item's layout from resources and then hands it to bind. bind finds each child by id
 * and builds the object only if all six are present. Lookups follow the alphabetical order of the
 * ids rather than the field names, and the first absent child is reported by resource name in a
 * NullPointerException.
 */
package com.s.kx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kt.DividerView;
import com.s.kt.IconButton;
import com.s.kt.ThemedTextView;
import com.stripe.cots.R;

public final class NonCardPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThemedTextView description;

  @NonNull
  public final IconButton selectButton;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ThemedTextView paymentMethodName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final DividerView divider;

  private NonCardPaymentMethodItemBinding(@NonNull LinearLayout rootView,
      @NonNull ThemedTextView description, @NonNull IconButton selectButton,
      @NonNull FrameLayout imageContainer, @NonNull ThemedTextView paymentMethodName,
      @NonNull ImageView image, @NonNull DividerView divider) {
    this.rootView = rootView;
    this.description = description;
    this.selectButton = selectButton;
    this.imageContainer = imageContainer;
    this.paymentMethodName = paymentMethodName;
    this.image = image;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false still lets parent supply layout parameters for the root,
   * while the attach, when asked for, is done by addView. attachToParent true needs a non-null
   * parent, because addView is called on it.
   */
  @NonNull
  public static NonCardPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stripe_terminal_non_card_payment_method_item_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required child may already have been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static NonCardPaymentMethodItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The block is left early on the first null lookup; for example, if both the image and the
    // divider are absent, the image's id is the one reported.
    missingId: {
      id = R.id.body_payment_method_description;
      ThemedTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.button_select;
      IconButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.container_image;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.header_payment_method_name;
      ThemedTextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodName == null) {
        break missingId;
      }

      id = R.id.image_payment_method;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stripe_terminal_divider;
      DividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new NonCardPaymentMethodItemBinding((LinearLayout) rootView, description,
          selectButton, imageContainer, paymentMethodName, image, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
