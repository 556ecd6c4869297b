/*
 * Binds a list-item layout whose FrameLayout root holds one SecondaryButton. inflate creates the
 * item without attaching it, adds it to parent when asked, then binds it. bind finds the button by
 * id or throws a NullPointerException naming that id.
 */
package com.s.kx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kt.SecondaryButton;
import com.stripe.cots.R;

public final class OptionSelectionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SecondaryButton itemButton;

  private OptionSelectionItemBinding(@NonNull FrameLayout rootView,
      @NonNull SecondaryButton itemButton) {
    this.rootView = rootView;
    this.itemButton = itemButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated against parent but not attached, so it takes parent's layout parameters.
   * Passing attachToParent as true with a null parent fails at addView.
   */
  @NonNull
  public static OptionSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stripe_terminal_option_selection_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionSelectionItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_button;
      SecondaryButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      // A root other than a FrameLayout fails here with ClassCastException, after the button has
      // been found.
      return new OptionSelectionItemBinding((FrameLayout) rootView, itemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
