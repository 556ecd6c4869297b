/*
 * Binds a ConstraintLayout screen listing payment methods: a header, a content ConstraintLayout, a
 * RecyclerView of methods and an included cancel button. bind resolves the include first and wraps
 * it in CancelButtonBinding. It then finds the other three children by id and throws a
 * NullPointerException with the resource name of the first one missing. The object is built only
 * after all four succeed, and the root is cast to ConstraintLayout at that point.
 */
package com.s.kx;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kt.ThemedTextView;
import com.stripe.cots.R;

public final class PayWithBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CancelButtonBinding cancelButton;

  @NonNull
  public final ThemedTextView headerPayWith;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final RecyclerView listPaymentMethods;

  private PayWithBinding(@NonNull ConstraintLayout rootView,
      @NonNull CancelButtonBinding cancelButton,
      @NonNull ThemedTextView headerPayWith, @NonNull ConstraintLayout layoutContent,
      @NonNull RecyclerView listPaymentMethods) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.headerPayWith = headerPayWith;
    this.layoutContent = layoutContent;
    this.listPaymentMethods = listPaymentMethods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWithBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup jumps past the constructor with id still naming that view; for example,
    // with only the list absent the error names list_payment_methods.
    missingId: {
      id = R.id.cancel_button_include;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // A view under the include id that is not an IconButton fails here with ClassCastException,
      // before the header is checked.
      CancelButtonBinding binding_cancelButton = CancelButtonBinding.bind(cancelButton);

      id = R.id.header_pay_with;
      ThemedTextView headerPayWith = ViewBindings.findChildViewById(rootView, id);
      if (headerPayWith == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.list_payment_methods;
      RecyclerView listPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (listPaymentMethods == null) {
        break missingId;
      }

      return new PayWithBinding((ConstraintLayout) rootView, binding_cancelButton, headerPayWith,
          layoutContent, listPaymentMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
