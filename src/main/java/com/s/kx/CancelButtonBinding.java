/*
 * Binds a layout made of a single IconButton, which the other bindings here use as an included
 * cancel button; bind casts the given view and exposes it both as root and as buttonCopy, one and
 * the same object.
 */
package com.s.kx;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CancelButtonBinding implements ViewBinding {
  @NonNull
  private final com.s.kt.IconButton rootView;

  @NonNull
  public final com.s.kt.IconButton buttonCopy;

  private CancelButtonBinding(@NonNull com.s.kt.IconButton rootView,
      @NonNull com.s.kt.IconButton buttonCopy) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
  }

  @Override
  @NonNull
  public com.s.kt.IconButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails here with ClassCastException; no child lookup is needed
    // because the button is the root.
    com.s.kt.IconButton buttonCopy = (com.s.kt.IconButton) rootView;

    return new CancelButtonBinding((com.s.kt.IconButton) rootView, buttonCopy);
  }
}
