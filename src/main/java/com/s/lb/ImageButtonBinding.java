/*
 * Binds the material button of the image-button layout. inflate adds the layout's views under the
 * caller's parent and binds that parent, so getRoot returns the parent, not a fresh view.
 */
package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.stripe.cots.R;

public final class ImageButtonBinding implements ViewBinding {
    private final View rootView;

    public final MaterialButton button;

    private ImageButtonBinding(View rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ImageButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent");
        inflater.inflate(R.layout.stripe_terminal_image_button, parent);
        return bind(parent);
    }

    public static ImageButtonBinding bind(View rootView) {
        // The other button bindings here use the same id, so a successful bind on this id alone
        // does not show which button layout the tree came from.
        int id = R.id.button;
        MaterialButton button = ViewBindings.<MaterialButton>findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ImageButtonBinding(rootView, button);
    }
}
