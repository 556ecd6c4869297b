/*
 * Binds the material switch of the switch layout. The layout's views go into the caller's parent,
 * and that parent doubles as the binding root returned by getRoot.
 */
package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.stripe.cots.R;

public final class SwitchBinding implements ViewBinding {
    private final View rootView;

    public final MaterialSwitch switchView;

    private SwitchBinding(View rootView, MaterialSwitch switchView) {
        this.rootView = rootView;
        this.switchView = switchView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * With no attach flag, passing a non-null parent to inflate attaches the views, and a null
     * parent is refused before inflating.
     */
    public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent");
        inflater.inflate(R.layout.stripe_terminal_switch, parent);
        return bind(parent);
    }

    public static SwitchBinding bind(View rootView) {
        int id = R.id.internal_switch;
        MaterialSwitch switchView = ViewBindings.<MaterialSwitch>findChildViewById(rootView, id);
        // The message names the missing id's resource instead of its number.
        if (switchView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SwitchBinding(rootView, switchView);
    }
}
