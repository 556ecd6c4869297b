/*
 * Holds one section-header row in the payment-method list; binding sets its header text from the
 * item's resolved text.
 */
package com.s.ku;

import android.view.View;
import android.widget.TextView;

import com.s.kx.SectionHeaderBinding;

final class SectionHeaderViewHolder extends PaymentMethodViewHolder {
    private final SectionHeaderBinding binding;

    public SectionHeaderViewHolder(SectionHeaderBinding binding) {
        super((View) binding.getRoot());
        this.binding = binding;
    }

    public final void bind(PaymentMethodSectionHeaderItem item) {
        TextView textView = this.binding.header;
        textView.setText((CharSequence) item.getText().resolve(this.binding.getRoot().getContext()));
    }
}
