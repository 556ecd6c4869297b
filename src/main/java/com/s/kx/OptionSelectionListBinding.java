/*
 * Binds a layout that is inflated straight into a caller's ViewGroup and exposes the RecyclerView
 * inside it. Unlike the other bindings here, its root is the parent itself, stored as a plain View
 * with no cast.
 */
package com.s.kx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class OptionSelectionListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView selectionList;

  private OptionSelectionListBinding(@NonNull View rootView, @NonNull RecyclerView selectionList) {
    this.rootView = rootView;
    this.selectionList = selectionList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate adds the layout's views to parent, and bind then searches parent for
   * the list. The root returned by getRoot() is therefore parent, not a view of the layout. A null
   * parent is rejected by name before any inflating.
   */
  @NonNull
  public static OptionSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.stripe_terminal_option_selection_list_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OptionSelectionListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.selection_list;
      RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root once the list is
      // found beneath it.
      return new OptionSelectionListBinding(rootView, selectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
