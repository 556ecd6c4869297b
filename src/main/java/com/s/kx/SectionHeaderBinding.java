/*
 * Binds a section-header layout whose ConstraintLayout root holds one text view. inflate creates
 * the header without attaching it, adds it to parent when asked, then binds it. bind finds the
 * text by id or throws a NullPointerException naming that id.
 */
package com.s.kx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kt.ThemedTextView;
import com.stripe.cots.R;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the header_content id rather than one named header.
   */
  @NonNull
  public final ThemedTextView header;

  private SectionHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ThemedTextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout parameters without
    // adding it. A null parent works only when attachToParent is false, because addView is called
    // on it otherwise.
    View root = inflater.inflate(R.layout.stripe_terminal_non_card_payment_method_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.header_content;
      ThemedTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout fails here with ClassCastException, after the header
      // text has been found.
      return new SectionHeaderBinding((ConstraintLayout) rootView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
