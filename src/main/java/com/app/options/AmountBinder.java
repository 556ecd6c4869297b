/*
 * Fills an amount-selection screen: a header, an optional amount line, a selectable list, a submit
 * button and an optional footer label. bind$default is a defaults wrapper that decides only
 * whether the footer is dropped, then delegates to bind, which finishes by preparing the
 * container.
 */
package com.app.options;

import android.view.View;

import com.gardatia.option.Labeled;
import com.gardatia.option.Options;
import com.s.kx.AmountBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AmountBinder {
    public static void bind$default(
            AmountBinding binding,
            com.app.common.TextResource header,
            Options.CardAmountOption option,
            List items,
            boolean isEnabled,
            Function0 onSubmit,
            Function1 onSelection,
            com.app.common.TextResource maybeFooter,
            int mask,
            Object o
    ) {
        // Only bit 0x40 of mask is checked, and it forces the footer to null. Every other bit and
        // the trailing Object are ignored.
        if ((mask & 0x40) != 0) {
            maybeFooter = null;
        }

        bind(binding, header, option, items, isEnabled, onSubmit, onSelection, maybeFooter);
    }

    public static final void bind(
            AmountBinding binding,
            com.app.common.TextResource header,
            Options.CardAmountOption option,
            List<? extends Labeled> items,
            boolean isEnabled,
            Function0<Unit> onSubmit,
            Function1<? super Labeled, Unit> onSelection,
            com.app.common.TextResource maybeFooter
    ) {
        binding.header.setText((CharSequence) header.resolve(binding.getRoot().getContext()));
        String dollar = option != null ? option.resolve(binding.getRoot().getContext()) : null;
        // A null option, or one that resolves to null, leaves the amount INVISIBLE and empty, so
        // the layout keeps its space. Otherwise it is shown with the resolved text.
        if (dollar == null) {
            binding.amount.setVisibility(View.INVISIBLE);
            binding.amount.setText((CharSequence) "");
        } else {
            binding.amount.setVisibility(View.VISIBLE);
            binding.amount.setText((CharSequence) dollar);
        }

        binding.selections.setItems(items);
        binding.selections.setOnSelectionCallback(onSelection);
        com.app.common.ViewExtensions.setupButton(binding.cancelButton.buttonCopy, isEnabled, onSubmit);
        String label = maybeFooter != null ? maybeFooter.resolve(binding.getRoot().getContext()) : null;
        // Without a footer the label's root is GONE and takes no space. Its old text is left in
        // place.
        if (label != null) {
            binding.applicationLabel.getRoot().setVisibility(View.VISIBLE);
            binding.applicationLabel.label.setText((CharSequence) label);
        } else {
            binding.applicationLabel.getRoot().setVisibility(View.GONE);
        }

        View content = (View) binding.container;
        com.app.common.ViewExtensions.prepare(content);
    }
}
