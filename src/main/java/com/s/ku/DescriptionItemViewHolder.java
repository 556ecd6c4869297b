package com.s.ku;

import android.content.res.ColorStateList;
import android.view.View;

import com.app.common.TextResource;
import com.s.kx.NonCardPaymentMethodItemBinding;

final class DescriptionItemViewHolder extends PaymentMethodViewHolder {
    private final NonCardPaymentMethodItemBinding binding;

    public DescriptionItemViewHolder(NonCardPaymentMethodItemBinding binding) {
        super((View) binding.getRoot());
        this.binding = binding;
    }

    public final void bind(PaymentMethodOption item) {
        ColorStateList iconBackgroundColor = item.getIconBackgroundColor(this.binding.getRoot().getContext());
        // A null color clears the tint and content description.
        if (iconBackgroundColor != null) {
            this.binding.imageContainer.setBackgroundTintList(iconBackgroundColor);
            this.binding.imageContainer.setContentDescription((CharSequence) ColorHexFormatter.INSTANCE.toHexString(iconBackgroundColor));
        } else {
            this.binding.imageContainer.setBackgroundTintList(null);
            this.binding.imageContainer.setContentDescription(null);
        }
        this.binding.image.setImageIcon(item.getIcon(this.binding.getRoot().getContext()));
        this.binding.paymentMethodName.setText((CharSequence) item.getName().resolve(this.binding.getRoot().getContext()));
        TextResource maybeDescription = item.getDescription();
        // The description is shown only when present. When it is null, the view is hidden and
        // its text cleared.
        if (maybeDescription != null) {
            this.binding.description.setVisibility(View.VISIBLE);
            this.binding.description.setText((CharSequence) maybeDescription.resolve(this.binding.getRoot().getContext()));
        } else {
            this.binding.description.setVisibility(View.GONE);
            this.binding.description.setText((CharSequence) null);
        }
        // Clicks on this area are forwarded to the whole item view
        this.binding.selectButton.setOnClickListener(view -> {
            this.binding.getRoot().performClick();
        });
    }
}
