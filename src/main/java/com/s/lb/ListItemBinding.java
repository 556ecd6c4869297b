/*
 * Binds the fourteen named child views of a list item whose root is a constraint layout: two
 * labels, subtitles above and below, three item icons and a label icon, two linear layouts, a
 * progress indicator, a themed switch and two frame containers for end views. Unlike the
 * single-view bindings here, inflate creates a standalone root and adds it to the parent only on
 * request. bind requires every view to be present before it builds the binding, and a failed
 * lookup names the first missing id in the fixed lookup order.
 */
package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kt.ProgressIndicatorView;
import com.s.kt.ThemedSwitch;
import com.stripe.cots.R;

public final class ListItemBinding implements ViewBinding {
    /**
     * The field is typed as ConstraintLayout because bind casts the root to it; rootLayout exposes
     * that narrower type.
     */
    private final ConstraintLayout rootView;

    public final TextView endLabel;

    public final ThemedSwitch endSwitch;

    public final FrameLayout endViewContainer;

    public final LinearLayout itemIcons;

    public final TextView label;

    public final FrameLayout labelEndViewContainer;

    public final ImageView labelIcon;

    public final LinearLayout labelItem;

    public final ImageView primaryIcon;

    public final ProgressIndicatorView progressIndicator;

    public final ImageView secondaryIcon;

    public final TextView subtitleAbove;

    public final TextView subtitleBelow;

    public final ImageView tertiaryIcon;

    @Override
    public View getRoot() {
        // Returns the same object as rootLayout, only widened to View for the interface.
        return rootLayout();
    }

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private ListItemBinding(ConstraintLayout rootView, TextView endLabel, ThemedSwitch endSwitch, FrameLayout endViewContainer,
                            LinearLayout itemIcons, TextView label, FrameLayout labelEndViewContainer,
                            ImageView labelIcon, LinearLayout labelItem, ImageView primaryIcon,
                            ProgressIndicatorView progressIndicator, ImageView secondaryIcon, TextView subtitleAbove,
                            TextView subtitleBelow, ImageView tertiaryIcon) {
        this.rootView = rootView;
        this.endLabel = endLabel;
        this.endSwitch = endSwitch;
        this.endViewContainer = endViewContainer;
        this.itemIcons = itemIcons;
        this.label = label;
        this.labelEndViewContainer = labelEndViewContainer;
        this.labelIcon = labelIcon;
        this.labelItem = labelItem;
        this.primaryIcon = primaryIcon;
        this.progressIndicator = progressIndicator;
        this.secondaryIcon = secondaryIcon;
        this.subtitleAbove = subtitleAbove;
        this.subtitleBelow = subtitleBelow;
        this.tertiaryIcon = tertiaryIcon;
    }

    public ConstraintLayout rootLayout() {
        return this.rootView;
    }

    /**
     * Inflates with parent so the root takes its layout parameters from it, but with attach false,
     * so the returned view is the item root and not the parent. Adding to the parent happens only
     * when attachToParent is true. A null parent is accepted when attachToParent is false, but
     * null with true throws at addView.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stripe_terminal_list_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        // Binds the standalone root, unlike the single-view bindings, which bind the parent.
        return bind(root);
    }

    public static ListItemBinding bind(View rootView) {
        // id is overwritten before each lookup, so when a lookup fails and control falls out of
        // the nesting, id still holds the id that failed.
        int id;
        id = R.id.end_label;
        // Each lookup runs only if the previous one succeeded, so this order decides which id is
        // reported when several are absent. Example: with end_label and end_switch present but
        // end_view_container absent, the chain stops at the third lookup and the error names
        // end_view_container's resource.
        TextView endLabel = ViewBindings.<TextView>findChildViewById(rootView, id);
        if (endLabel != null) {
            id = R.id.end_switch;
            ThemedSwitch endSwitch = ViewBindings.<ThemedSwitch>findChildViewById(rootView, id);
            if (endSwitch != null) {
                id = R.id.end_view_container;
                FrameLayout endViewContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
                if (endViewContainer != null) {
                    id = R.id.item_icons;
                    LinearLayout itemIcons = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
                    if (itemIcons != null) {
                        id = R.id.label;
                        TextView label = ViewBindings.<TextView>findChildViewById(rootView, id);
                        if (label != null) {
                            id = R.id.label_end_view_container;
                            FrameLayout labelEndViewContainer = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
                            if (labelEndViewContainer != null) {
                                id = R.id.label_icon;
                                ImageView labelIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
                                if (labelIcon != null) {
                                    id = R.id.label_item;
                                    LinearLayout labelItem = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
                                    if (labelItem != null) {
                                        id = R.id.primary_icon;
                                        ImageView primaryIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
                                        if (primaryIcon != null) {
                                            id = R.id.progress_indicator;
                                            ProgressIndicatorView progressIndicator = ViewBindings.<ProgressIndicatorView>findChildViewById(rootView, id);
                                            if (progressIndicator != null) {
                                                id = R.id.secondary_icon;
                                                ImageView secondaryIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
                                                if (secondaryIcon != null) {
                                                    id = R.id.subtitle_above;
                                                    TextView subtitleAbove = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                    if (subtitleAbove != null) {
                                                        id = R.id.subtitle_below;
                                                        TextView subtitleBelow = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                        if (subtitleBelow != null) {
                                                            id = R.id.tertiary_icon;
                                                            ImageView tertiaryIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
                                                            // The binding is built only when all fourteen views
                                                            // are found. The cast throws ClassCastException if
                                                            // the root is not a ConstraintLayout, a failure the
                                                            // missing-view message does not cover.
                                                            if (tertiaryIcon != null)
                                                                return new ListItemBinding((ConstraintLayout) rootView, endLabel, endSwitch, endViewContainer, itemIcons, label, labelEndViewContainer, labelIcon, labelItem, primaryIcon, progressIndicator, secondaryIcon, subtitleAbove, subtitleBelow, tertiaryIcon);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
