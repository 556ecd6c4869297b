/*
 * Wraps a RecyclerView in a FrameLayout and drives it with a LabeledAdapter. The constructor
 * inflates the list layout into this view and configures the list. The two setters forward items
 * and the selection callback straight to the adapter.
 */
package com.app.options;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatia.option.Labeled;
import com.s.kx.OptionSelectionListBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LabeledListView extends FrameLayout {

    private final OptionSelectionListBinding binding;
    private final LabeledAdapter adapter;

    public LabeledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        OptionSelectionListBinding listBinding = OptionSelectionListBinding.inflate(LayoutInflater.from(context), (ViewGroup) this);
        this.binding = listBinding;
        this.adapter = new LabeledAdapter();
        RecyclerView recyclerView = this.binding.selectionList;
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Items are stacked from the bottom of the list, so a short list sits at the bottom edge.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        recyclerView.setAdapter((RecyclerView.Adapter) this.adapter);
        // With no item animator, diff updates from setItems appear at once instead of animating.
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
    }

    public final void setItems(List<? extends Labeled> items) {
        this.adapter.setItems(items);
    }

    public final void setOnSelectionCallback(Function1<? super Labeled, Unit> onSelection) {
        this.adapter.setOnSelectionCallback(onSelection);
    }
}
