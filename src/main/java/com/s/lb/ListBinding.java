/*
 * Binds the recycler view of the list layout. The layout is inflated into a required parent and
 * that parent is what getRoot returns, so the binding has no root view of its own.
 */
package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class ListBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView recyclerView;

    private ListBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent");
        // Inflating with a non-null parent and no attach flag attaches the views, so the lookup
        // runs on parent.
        inflater.inflate(R.layout.stripe_terminal_list, parent);
        return bind(parent);
    }

    public static ListBinding bind(View rootView) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
        // A failed lookup reports the missing id by resource name through a NullPointerException.
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ListBinding(rootView, recyclerView);
    }
}
