/*
 * Binds the text view of the header layout. The layout's views are added to a required parent, and
 * that parent becomes the binding root. bind also works on any existing tree that holds the view.
 */
package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class HeaderBinding implements ViewBinding {
    private final View rootView;

    public final TextView headerView;

    private HeaderBinding(View rootView, TextView headerView) {
        this.rootView = rootView;
        this.headerView = headerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected up front with a NullPointerException whose message is only the
        // parameter name.
        if (parent == null)
            throw new NullPointerException("parent");
        inflater.inflate(R.layout.stripe_terminal_header, parent);
        return bind(parent);
    }

    public static HeaderBinding bind(View rootView) {
        int id = R.id.header_view;
        TextView headerView = ViewBindings.<TextView>findChildViewById(rootView, id);
        // When the view is missing, the message carries the id's resource name rather than its
        // number.
        if (headerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new HeaderBinding(rootView, headerView);
    }
}
