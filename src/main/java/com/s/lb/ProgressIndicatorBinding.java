/*
 * Binds the circular progress indicator of a layout whose root is a linear layout. As in the
 * list-item binding, inflate builds a standalone root and adds it to the parent only on request,
 * and bind casts the root to LinearLayout.
 */
package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stripe.cots.R;

public final class ProgressIndicatorBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CircularProgressIndicator progressIndicator;

    @Override
    public View getRoot() {
        return rootLayout();
    }

    private ProgressIndicatorBinding(LinearLayout rootView,
                                     CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    public LinearLayout rootLayout() {
        return this.rootView;
    }

    public static ProgressIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false, so the root itself is returned and bound; a null parent fails only when
        // attachToParent is true, at addView.
        View root = inflater.inflate(R.layout.stripe_terminal_circular_progress_indicator, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ProgressIndicatorBinding bind(View rootView) {
        int id = R.id.internal_progress_indicator;
        CircularProgressIndicator progressIndicator = ViewBindings.<CircularProgressIndicator>findChildViewById(rootView, id);
        if (progressIndicator == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes rootView is a LinearLayout; any other root throws ClassCastException
        // even after the indicator was found.
        return new ProgressIndicatorBinding((LinearLayout) rootView, progressIndicator);
    }
}
