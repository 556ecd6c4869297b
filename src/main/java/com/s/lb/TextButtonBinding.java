/*
 * Binds the material button of the text-button layout. The layout's views are added to a required
 * parent, which then serves as the binding root.
 */
package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.stripe.cots.R;

public final class TextButtonBinding implements ViewBinding {
    private final View rootView;

    public final MaterialButton button;

    private TextButtonBinding(View rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static TextButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent");
        // The views land under parent because a non-null parent without an attach flag means
        // attach; bind then searches parent.
        inflater.inflate(R.layout.stripe_terminal_text_button, parent);
        return bind(parent);
    }

    public static TextButtonBinding bind(View rootView) {
        // This is the same id as in the other button bindings, so this binding is told apart only
        // by the layout inflated above.
        int id = R.id.button;
        MaterialButton button = ViewBindings.<MaterialButton>findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new TextButtonBinding(rootView, button);
    }
}
