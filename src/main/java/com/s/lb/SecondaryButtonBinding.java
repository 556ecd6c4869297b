/*
 * Binds the material button of the secondary-button layout. inflate needs a non-null parent, adds
 * the layout's views to it and binds that parent, which getRoot then returns.
 */
package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.stripe.cots.R;

public final class SecondaryButtonBinding implements ViewBinding {
    private final View rootView;

    public final MaterialButton button;

    private SecondaryButtonBinding(View rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static SecondaryButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent");
        inflater.inflate(R.layout.stripe_terminal_secondary_button, parent);
        return bind(parent);
    }

    public static SecondaryButtonBinding bind(View rootView) {
        // This binding shares the button id with the other button bindings, so bind succeeds on
        // any tree with such a child, whichever layout produced it.
        int id = R.id.button;
        MaterialButton button = ViewBindings.<MaterialButton>findChildViewById(rootView, id);
        // If the button is absent, a NullPointerException names the id's resource.
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SecondaryButtonBinding(rootView, button);
    }
}
