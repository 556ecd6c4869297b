package com.s.ku;

import android.content.res.ColorStateList;
import android.view.View;

import com.app.common.TextResource;
import com.app.databinding.PaymentMethodItemBinding;

final class DescriptionItemViewHolder extends PaymentMethodViewHolder {
    private final PaymentMethodItemBinding binding;

    public DescriptionItemViewHolder(PaymentMethodItemBinding binding) {
        super((View) binding.getRoot(), null);
        this.binding = binding;
    }

    public final void bind(PaymentMethodOption item) {
        ColorStateList iconBackgroundColor = item.getIconBackgroundColor(this.binding.getRoot().getContext());
        // A null color leaves whatever tint and content description the view already has.
        if (iconBackgroundColor != null) {
            this.binding.iconBackground.setBackgroundTintList(iconBackgroundColor);
            this.binding.iconBackground.setContentDescription((CharSequence) ColorDescriber.describe(iconBackgroundColor));
        }
        this.binding.icon.setImageIcon(item.getIcon(this.binding.getRoot().getContext()));
        this.binding.titleText.setText((CharSequence) item.getName().resolve(this.binding.getRoot().getContext()));
        TextResource maybeDescription = item.getDescription();
        // The description is shown only when present. When it is null, the view keeps its current
        // visibility and text.
        if (maybeDescription != null) {
            this.binding.descriptionText.setVisibility(0);
            this.binding.descriptionText.setText((CharSequence) maybeDescription.resolve(this.binding.getRoot().getContext()));
        }
        // Clicks on this area are forwarded to the whole item view
        this.binding.clickTarget.setOnClickListener(view -> {
            this.binding.getRoot().performClick();
        });
    }
}
