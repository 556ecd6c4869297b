/*
 * Binds the image view of the image-view layout. The views are attached to a caller-supplied
 * parent, which then serves as the binding root.
 */
package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class ImageViewBinding implements ViewBinding {
    private final View rootView;

    public final ImageView imageView;

    private ImageViewBinding(View rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent");
        inflater.inflate(R.layout.stripe_terminal_image_view, parent);
        return bind(parent);
    }

    /**
     * The lookup searches beneath rootView, so it finds the image view whether rootView is the
     * parent passed to inflate or another tree that contains it.
     */
    public static ImageViewBinding bind(View rootView) {
        int id = R.id.internal_image_view;
        ImageView imageView = ViewBindings.<ImageView>findChildViewById(rootView, id);
        // If the view is absent, a NullPointerException reports the resource name of the id.
        if (imageView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ImageViewBinding(rootView, imageView);
    }
}
