/*
 * Binds a ConstraintLayout screen offering a choice between two currencies: a title, a
 * conversion-rate text, a markup text, a disclosure body, two SecondaryButton choices, two
 * LinearLayout containers and an included cancel button. bind resolves the include first and wraps
 * it in CancelButtonBinding. It then finds the other eight children, in alphabetical order of
 * their ids, and builds the object only when all nine are present. A missing child ends the lookup
 * at once and surfaces as a NullPointerException carrying that child's resource name.
 */
package com.s.kx;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kt.SecondaryButton;
import com.s.kt.ThemedTextView;
import com.stripe.cots.R;

public final class CurrencyConversionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the include found by id; its IconButton root is reachable as cancelButton.getRoot() or
   * as buttonCopy.
   */
  @NonNull
  public final CancelButtonBinding cancelButton;

  @NonNull
  public final ThemedTextView conversionRate;

  @NonNull
  public final LinearLayout dccBottomContainer;

  @NonNull
  public final ThemedTextView dccTitle;

  @NonNull
  public final LinearLayout dccTopContainer;

  @NonNull
  public final com.s.kt.BodyView disclosureText;

  @NonNull
  public final ThemedTextView markup;

  @NonNull
  public final SecondaryButton primaryCurrencyButton;

  @NonNull
  public final SecondaryButton secondaryCurrencyButton;

  private CurrencyConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CancelButtonBinding cancelButton,
      @NonNull ThemedTextView conversionRate, @NonNull LinearLayout dccBottomContainer,
      @NonNull ThemedTextView dccTitle, @NonNull LinearLayout dccTopContainer,
      @NonNull com.s.kt.BodyView disclosureText, @NonNull ThemedTextView markup,
      @NonNull SecondaryButton primaryCurrencyButton,
      @NonNull SecondaryButton secondaryCurrencyButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.conversionRate = conversionRate;
    this.dccBottomContainer = dccBottomContainer;
    this.dccTitle = dccTitle;
    this.dccTopContainer = dccTopContainer;
    this.disclosureText = disclosureText;
    this.markup = markup;
    this.primaryCurrencyButton = primaryCurrencyButton;
    this.secondaryCurrencyButton = secondaryCurrencyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyConversionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor with id naming the
    // missing view. For example, a layout lacking only markup leaves the six views before it
    // resolved and reports markup's id.
    missingId: {
      id = R.id.cancel_button_include;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // Binding the include here means a view under that id that is not an IconButton fails with
      // ClassCastException before any later child is checked.
      CancelButtonBinding binding_cancelButton = CancelButtonBinding.bind(cancelButton);

      id = R.id.conversion_rate;
      ThemedTextView conversionRate = ViewBindings.findChildViewById(rootView, id);
      if (conversionRate == null) {
        break missingId;
      }

      id = R.id.dcc_bottom_container;
      LinearLayout dccBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (dccBottomContainer == null) {
        break missingId;
      }

      id = R.id.dcc_title;
      ThemedTextView dccTitle = ViewBindings.findChildViewById(rootView, id);
      if (dccTitle == null) {
        break missingId;
      }

      id = R.id.dcc_top_container;
      LinearLayout dccTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (dccTopContainer == null) {
        break missingId;
      }

      id = R.id.disclosure_text;
      com.s.kt.BodyView disclosureText = ViewBindings.findChildViewById(rootView, id);
      if (disclosureText == null) {
        break missingId;
      }

      id = R.id.markup;
      ThemedTextView markup = ViewBindings.findChildViewById(rootView, id);
      if (markup == null) {
        break missingId;
      }

      id = R.id.primary_currency_button;
      SecondaryButton primaryCurrencyButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryCurrencyButton == null) {
        break missingId;
      }

      id = R.id.secondary_currency_button;
      SecondaryButton secondaryCurrencyButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCurrencyButton == null) {
        break missingId;
      }

      return new CurrencyConversionBinding((ConstraintLayout) rootView, binding_cancelButton,
          conversionRate, dccBottomContainer, dccTitle, dccTopContainer, disclosureText, markup,
          primaryCurrencyButton, secondaryCurrencyButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; this
    // path always ends in the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
