/*
 * Binds the views of one layout whose root is a FrameLayout, giving typed access to an amount
 * text, a header, a selections view, a container and two included sub-layouts. The static bind
 * method looks up each required child by id, in alphabetical order of the ids. It wraps the two
 * included layouts in their own bindings and builds the object only when all six lookups succeed.
 * The first missing child stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.s.kx;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kt.ThemedTextView;
import com.stripe.cots.R;

public final class AmountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThemedTextView amount;

  /**
   * Wraps the include found under the application_label id; CardIconBinding.bind must also find
   * that include's own two children, or this bind fails.
   */
  @NonNull
  public final CardIconBinding applicationLabel;

  @NonNull
  public final CancelButtonBinding cancelButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ThemedTextView header;

  @NonNull
  public final com.app.options.LabeledListView selections;

  private AmountBinding(@NonNull FrameLayout rootView, @NonNull ThemedTextView amount,
      @NonNull CardIconBinding applicationLabel, @NonNull CancelButtonBinding cancelButton,
      @NonNull ConstraintLayout container, @NonNull ThemedTextView header,
      @NonNull com.app.options.LabeledListView selections) {
    this.rootView = rootView;
    this.amount = amount;
    this.applicationLabel = applicationLabel;
    this.cancelButton = cancelButton;
    this.container = container;
    this.header = header;
    this.selections = selections;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set to the failing view, so the code
    // after the block runs only on failure. For example, if header is absent, amount, both
    // includes and container are already resolved and the error names header's id.
    missingId: {
      id = R.id.amount;
      ThemedTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.application_label;
      View applicationLabel = ViewBindings.findChildViewById(rootView, id);
      if (applicationLabel == null) {
        break missingId;
      }
      CardIconBinding binding_applicationLabel = CardIconBinding.bind(applicationLabel);

      id = R.id.cancel_button_include;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      CancelButtonBinding binding_cancelButton = CancelButtonBinding.bind(cancelButton);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      ThemedTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.selections;
      com.app.options.LabeledListView selections = ViewBindings.findChildViewById(rootView, id);
      if (selections == null) {
        break missingId;
      }

      // The root cast comes only after every child is found, so a root that is not a FrameLayout
      // fails with ClassCastException rather than the missing-view error.
      return new AmountBinding((FrameLayout) rootView, amount, binding_applicationLabel,
          binding_cancelButton, container, header, selections);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
