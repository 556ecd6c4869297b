/*
 * Binds the material button of the primary-button layout. Its views are added under a required
 * parent, and that parent, not a new view, is what getRoot returns.
 */
package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.stripe.cots.R;

public final class PrimaryButtonBinding implements ViewBinding {
    private final View rootView;

    public final MaterialButton button;

    private PrimaryButtonBinding(View rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static PrimaryButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent");
        // The views are attached because a non-null parent is passed without an attach flag, so
        // bind below searches parent.
        inflater.inflate(R.layout.stripe_terminal_primary_button, parent);
        return bind(parent);
    }

    public static PrimaryButtonBinding bind(View rootView) {
        // This id is shared with the other button bindings; which layout was inflated is decided
        // only by the inflate call above.
        int id = R.id.button;
        MaterialButton button = ViewBindings.<MaterialButton>findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new PrimaryButtonBinding(rootView, button);
    }
}
