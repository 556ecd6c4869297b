/*
 * Binds the single text view of the body layout. inflate adds the layout's views to the caller's
 * parent and then binds against that parent, so getRoot returns the parent itself.
 */
package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class BodyBinding implements ViewBinding {
    private final View rootView;

    public final TextView bodyView;

    private BodyBinding(View rootView, TextView bodyView) {
        this.rootView = rootView;
        this.bodyView = bodyView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static BodyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent");
        // The two-argument inflate attaches the views to a non-null parent, which is why bind
        // searches parent below.
        inflater.inflate(R.layout.stripe_terminal_body, parent);
        return bind(parent);
    }

    public static BodyBinding bind(View rootView) {
        int id = R.id.body;
        TextView bodyView = ViewBindings.<TextView>findChildViewById(rootView, id);
        // A tree without the view fails fast with a NullPointerException that names the missing
        // resource id.
        if (bodyView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BodyBinding(rootView, bodyView);
    }
}
