/*
 * Binds a ConstraintLayout holding a card icon image and a label text; AmountBinding uses it for
 * its included application label. bind finds both children by id, icon first, and throws a
 * NullPointerException naming the first one missing. Only after both are found does it cast the
 * root to ConstraintLayout.
 */
package com.s.kx;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kt.ThemedImageView;
import com.s.kt.ThemedTextView;
import com.stripe.cots.R;

public final class CardIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThemedImageView cardIcon;

  @NonNull
  public final ThemedTextView label;

  private CardIconBinding(@NonNull ConstraintLayout rootView, @NonNull ThemedImageView cardIcon,
      @NonNull ThemedTextView label) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIconBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This order decides which id is reported when both views are absent: the icon's id is
      // named, since its lookup runs first.
      id = R.id.card_icon;
      ThemedImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.label;
      ThemedTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CardIconBinding((ConstraintLayout) rootView, cardIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
