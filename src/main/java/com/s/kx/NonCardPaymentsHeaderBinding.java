/*
 * Binds a header layout whose root is a ThemeLayout holding a header text and an icon image. bind
 * looks up the text first and then the icon, throwing a NullPointerException with the resource
 * name of the first one missing, and otherwise builds the object.
 */
package com.s.kx;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kt.ThemedImageView;
import com.s.kt.ThemedTextView;
import com.stripe.cots.R;

public final class NonCardPaymentsHeaderBinding implements ViewBinding {
  @NonNull
  private final com.app.theme.ThemeLayout rootView;

  @NonNull
  public final ThemedTextView header;

  @NonNull
  public final ThemedImageView icon;

  /**
   * The same object as the root, cast a second time in bind; getRoot() and rootCopy return
   * identical references.
   */
  @NonNull
  public final com.app.theme.ThemeLayout rootCopy;

  private NonCardPaymentsHeaderBinding(@NonNull com.app.theme.ThemeLayout rootView,
      @NonNull ThemedTextView header, @NonNull ThemedImageView icon,
      @NonNull com.app.theme.ThemeLayout rootCopy) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.rootCopy = rootCopy;
  }

  @Override
  @NonNull
  public com.app.theme.ThemeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonCardPaymentsHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.header_non_card_payments;
      ThemedTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon_non_card_payments;
      ThemedImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a root of another type fails with
      // ClassCastException only once both children have been found.
      com.app.theme.ThemeLayout rootCopy = (com.app.theme.ThemeLayout) rootView;

      return new NonCardPaymentsHeaderBinding((com.app.theme.ThemeLayout) rootView, header, icon,
          rootCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
