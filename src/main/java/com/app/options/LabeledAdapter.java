/*
 * Adapts a list of Labeled items to RecyclerView rows, each showing one button. setItems diffs the
 * old list against the new one and dispatches only the changes. Taps on a row's button are turned
 * into the item at that row's current position and passed to the selection callback. The item list
 * and the callback are shared state that the owning view replaces through the two setters.
 */
package com.app.options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatia.option.Labeled;
import com.s.ui.ListDiffCallback;
import com.s.kx.OptionSelectionItemBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class LabeledAdapter extends RecyclerView.Adapter {
    private List<? extends Labeled> items = CollectionsKt.emptyList();
    /**
     * Defaults to a no-op, so taps before setOnSelectionCallback is called are dropped.
     */
    private Function1<? super Labeled, Unit> onSelection = LabeledAdapter::ignoreSelection;

    private static final Unit ignoreSelection(Labeled it) {
        return Unit.INSTANCE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) createItemHolder(parent, viewType);
    }

    public final void setOnSelectionCallback(Function1<? super Labeled, Unit> onSelection) {
        this.onSelection = onSelection;
    }

    public final void setItems(List<? extends Labeled> newItems) {
        // The diff is computed against the still-current list with move detection on. The list is
        // swapped before dispatch so that getItemCount and binds triggered by the notifications
        // see the new items.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff((DiffUtil.Callback) new ListDiffCallback(this.items, newItems), true);
        this.items = newItems;
        diffResult.dispatchUpdatesTo((RecyclerView.Adapter) this);
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemHolder itemHolder = new ItemHolder(OptionSelectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // The listener is attached once per holder, not on each bind. It looks up the position at
        // tap time, so a recycled holder always reports its current row.
        itemHolder.getBinding().itemButton.setOnClickListener((view) -> {
            onItemViewClicked(LabeledAdapter.this, itemHolder, view);
        });
        return itemHolder;
    }

    private static final void onItemViewClicked(
            LabeledAdapter adapter,
            ItemHolder itemHolder,
            View view
    ) {
        int position = itemHolder.getBindingAdapterPosition();
        // A holder being removed, or not yet laid out, reports NO_POSITION; such taps are ignored
        // instead of indexing the list.
        if (position != RecyclerView.NO_POSITION) {
            adapter.onItemClicked(position);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void onItemClicked(int adapterPosition) {
        this.onSelection.invoke(this.items.get(adapterPosition));
    }

    public void bindItemHolder(ItemHolder holder, int position) {
        holder.bind(this.items.get(position), position);
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        private final OptionSelectionItemBinding binding;

        public ItemHolder(OptionSelectionItemBinding binding) {
            super((View) binding.getRoot());
            this.binding = binding;
        }

        public final OptionSelectionItemBinding getBinding() {
            return this.binding;
        }

        public final void bind(Labeled item, int position) {
            this.binding.itemButton.setText((CharSequence) item.getLabel().resolve(this.itemView.getContext()));
            // The description is the fixed prefix plus the row index. For example, row 2 gets
            // "item_button2".
            this.binding.itemButton.setContentDescription((CharSequence) ("item_button" + position));
        }
    }
}
