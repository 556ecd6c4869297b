/*
 * Shows Item values as rows of a scrolling list, or a grid when the column count is above 1, using
 * a RecyclerView whose layout, fixed-size flag, dividers, text appearance and condensed sizing are
 * read from style attributes once, during construction. setItems hands a new list to the adapter,
 * which diffs it in the background with AsyncListDiffer and binds each row through
 * ListItemView.bindItem. Row taps, end-area clicks and switch changes go from the view holders
 * back through the adapter's position-checked handlers to the item's own onClick or to the
 * registered ItemClickListener. applyTheme passes the theme to the adapter, which rebinds every
 * row, and recolors the dividers.
 */
package com.s.kt

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.s.lb.ListBinding as ItemListBinding
import com.s.lb.ListItemBinding
import com.stripe.cots.R
import java.util.UUID
import kotlin.properties.Delegates

class ItemListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ThemedComponent(context, attrs) {

    /**
     * Read once at construction; it decides both whether the divider is added in init and whether
     * applyTheme recolors it later.
     */
    private val showItemDividers = styleReader.getBoolean(
        R.attr.stripe_showItemDividers,
        true
    )

    /**
     * Condensed mode and the text appearance are fixed for the adapter's lifetime; a
     * textAppearance of 0 means rows keep their inflated text style.
     */
    private val adapter = ItemAdapter(
        condensed = styleReader.getBoolean(R.attr.stripe_condensed, false),
        textAppearance = styleReader.getResourceId(
            R.styleable.StripeList,
            R.styleable.StripeList_stripe_textAppearance,
            0
        )
    )

    private val binding: ItemListBinding = ItemListBinding.inflate(
        LayoutInflater.from(context), this
    )
    private val recyclerView = binding.recyclerView

    /**
     * Assigned in init from the layout manager's orientation, so it must be created after
     * getColumnCount has set the layout manager.
     */
    private val dividerDecoration: DividerItemDecoration

    init {

        recyclerView.setHasFixedSize(
            styleReader.getBoolean(R.attr.hasFixedSize, false)
        )

        // A columnCount of 1 (the default), 0 or a negative number gives a linear list; 3 gives a
        // three-column grid.
        val layoutManager = getColumnCount(
            styleReader.getInt(R.attr.columnCount, 1)
        )

        dividerDecoration = DividerItemDecoration(context, layoutManager.orientation)

        if (showItemDividers) {
            // GridLayoutManager extends LinearLayoutManager, so this check is what keeps dividers
            // off grids even when showItemDividers is true.
            if (layoutManager !is GridLayoutManager) {
                recyclerView.addItemDecoration(dividerDecoration)
            }
        }

        // The adapter has already called setHasStableIds in its own init, which RecyclerView only
        // allows before an observer is registered, and registration happens here.
        recyclerView.adapter = adapter

        isNestedScrollingEnabled = styleReader.getBoolean(
            android.R.attr.nestedScrollingEnabled,
            true
        )
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        super.setNestedScrollingEnabled(enabled)
        // Null while the superclass constructor is still running.
        @Suppress("UNNECESSARY_SAFE_CALL")
        recyclerView?.isNestedScrollingEnabled = isNestedScrollingEnabled
    }

    /**
     * Despite the name, this creates the layout manager and installs it on recyclerView. A later
     * call swaps the layout but does not add or remove the divider decoration chosen in init.
     */
    fun getColumnCount(spanCount: Int): LinearLayoutManager {
        return if (spanCount > 1) {
            GridLayoutManager(context, spanCount)
        } else {
            LinearLayoutManager(context)
        }.also {
            recyclerView.layoutManager = it
        }
    }

    fun setItemClickListener(listener: ItemClickListener?) {
        // A null listener is replaced with a no-op, so the adapter never has to null-check
        // clickListener.
        adapter.clickListener = listener ?: ItemClickListener { _: Item, _: Int -> }
    }

    fun interface ItemClickListener {
        /**
         * Invoked when the click area of an item is clicked; forwards to [onItemClick].
         */
        fun onClickAreaClick(item: Item, position: Int) {
            // Default behaviour treats a click on the end area the same as a tap on the row;
            // implementers override this to tell the two apart.
            onItemClick(item, position)
        }

        /**
         * Invoked when the item in the list is clicked.
         *
         * @param item     the item that was clicked.
         * @param position the index of the item that was clicked.
         */
        fun onItemClick(item: Item, position: Int)
    }

    override fun applyTheme(theme: ComponentTheme) {
        adapter.theme = theme

        if (showItemDividers) {
            // The divider keeps its default drawable when the theme has no Base3 color.
            theme.defaultColor(ColorToken.Base3)?.let {
                dividerDecoration.setDrawable(ColorDrawable(it))
            }
        }
    }

    fun setItems(items: List<Item>) {
        adapter.items = items
    }

    fun setItemAnimator(animator: RecyclerView.ItemAnimator?) {
        recyclerView.itemAnimator = animator
    }

    /**
     * A [RecyclerView.Adapter] to provide item views for a [ItemListView].
     */
    class ItemAdapter(
        private val condensed: Boolean,
        private val textAppearance: Int,
    ) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        /**
         * Holds the list that is actually displayed; it may lag behind items while a diff is still
         * computing.
         */
        private val differ = AsyncListDiffer(this, ItemDiffCallback())

        /**
         * A list of items contained in the list.
         */

        var items: List<Item> by Delegates.observable(emptyList()) { _, _, newValue: List<Item> ->
            differ.submitList(newValue)
        }

        var clickListener: ItemClickListener = ItemClickListener { _: Item, _: Int -> }

        var theme: ComponentTheme? by Delegates.observable<ComponentTheme?>(
            null,
        ) { _, oldValue, newValue ->
            if (oldValue != newValue) {
                // Theme equality decides this, so setting an equal theme again causes no rebind; a
                // different theme rebinds every row because the theme affects all of them.
                notifyDataSetChanged()
            }
        }

        init {
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ItemViewHolder {
            return ItemViewHolder(condensed, parent)
        }

        override fun onBindViewHolder(
            holder: ItemViewHolder,
            position: Int,
        ) {
            if (textAppearance != 0) {
                applyTextStyle(holder.binding)
            }

            ListItemView.bindItem(
                item = differ.currentList[position],
                binding = holder.binding,
                theme = theme,
            )
            // Holders are recycled between row kinds, so both branches set or clear every listener
            // and clickable flag rather than relying on the previous binding. Rows with a visible
            // switch respond only to the switch.
            if (holder.binding.endSwitch.visibility == View.VISIBLE) {
                holder.itemView.setOnClickListener(null)
                holder.itemView.isClickable = false

                holder.binding.endViewContainer.setOnClickListener(null)
                holder.binding.endViewContainer.isClickable = false

                // bindingAdapterPosition is read when the event fires rather than captured at bind
                // time, so later moves are reported correctly, and NO_POSITION is filtered out in
                // the handler.
                holder.binding.endSwitch.setOnCheckChangeListener { _: CompoundButton, isChecked: Boolean ->
                    handleCheckedChange(
                        holder.bindingAdapterPosition,
                        isChecked,
                    )
                }
            } else {
                holder.itemView.isClickable = true
                holder.itemView.setOnClickListener {
                    handleItemTap(holder.bindingAdapterPosition)
                }

                holder.binding.endViewContainer.isClickable = true
                holder.binding.endViewContainer.setOnClickListener {
                    handleItemClick(holder.bindingAdapterPosition)
                }

                holder.binding.endSwitch.setOnCheckChangeListener(null)
            }
        }

        override fun getItemId(position: Int): Long {
            // The stable id is the hash of the string id, so two items with equal ids keep the
            // same row identity across list updates.
            return differ.currentList[position].id.hashCode().toLong()
        }

        /**
         * Returns the number of items contained in the collection.
         */
        override fun getItemCount(): Int = differ.currentList.size

        fun handleItemClick(position: Int) {
            // Bounds are checked against items, the latest list assigned, rather than against the
            // displayed list.
            if (position != RecyclerView.NO_POSITION && position < items.size) {
                clickListener.onClickAreaClick(items[position], position)
            }
        }

        fun handleItemTap(position: Int) {
            if (position != RecyclerView.NO_POSITION && position < items.size) {
                // invoke() returns Unit, which is non-null, so the listener's onItemClick runs
                // only when the item has no onClick of its own.
                items[position].onClick?.invoke()
                    ?: clickListener.onItemClick(items[position], position)
            }
        }

        fun handleCheckedChange(
            position: Int,
            isChecked: Boolean,
        ) {
            if (position != RecyclerView.NO_POSITION && position < items.size) {
            }
        }

        /**
         * Runs on every bind because the holder may have been styled for another row.
         */
        private fun applyTextStyle(binding: ListItemBinding) {
            listOf(binding.label, binding.subtitleAbove, binding.subtitleBelow).forEach {
                TextViewCompat.setTextAppearance(it, textAppearance)
            }

            // Runs after the text appearance so that the condensed size is not replaced by a size
            // defined in the appearance.
            if (condensed) {
                val textSizePx = binding.root.context.resources.getDimensionPixelSize(
                    R.dimen.list_item_text_size_condensed,
                ).toFloat()

                listOf(binding.label, binding.subtitleAbove, binding.subtitleBelow).forEach {
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        textSizePx,
                    )
                }
            }
        }

        inner class ItemViewHolder(
            val binding: ListItemBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            constructor(condensed: Boolean, parent: ViewGroup) : this(
                ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    if (condensed) {
                        val params = root.layoutParams
                        params.height = parent.context.resources.getDimensionPixelOffset(
                            R.dimen.list_item_height_condensed,
                        )
                        root.layoutParams = params

                        val textSizePx = parent.context.resources.getDimensionPixelSize(
                            R.dimen.list_item_text_size_condensed,
                        ).toFloat()

                        listOf(label, subtitleAbove, subtitleBelow).forEach {
                            it.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                textSizePx,
                            )
                        }

                        // Condensed rows use the same dimension for width and height, so all four
                        // icons become equal squares.
                        listOf(labelIcon, primaryIcon, secondaryIcon, tertiaryIcon).forEach { imageView ->
                            val imageParams = imageView.layoutParams
                            imageParams.width = parent.context.resources.getDimensionPixelOffset(R.dimen.list_item_icon_size_condensed)
                            imageParams.height = parent.context.resources.getDimensionPixelOffset(R.dimen.list_item_icon_size_condensed)
                            imageView.layoutParams = imageParams
                        }
                    }
                },
            )
        }

        private class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(
                oldItem: Item,
                newItem: Item,
            ): Boolean {
                // Both checks use full equality, so an item with any changed field counts as
                // removed and re-inserted rather than updated in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Item,
                newItem: Item,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * When no id is given, each instance gets a fresh random id, so two otherwise identical items
     * are neither equal nor share a stable id.
     */
    data class Item(
        val id: String = UUID.randomUUID().toString(),
        val backgroundColorOverride: ColorToken? = null,
        val textInfo: TextInfo,
        val labelEndContent: Indicator = Indicator.None,
        val endInfo: EndInfo = EndInfo.None,
        val onClick: (() -> Unit)? = null,
    ) {
        /**
         * Convenience form that builds a TextInfo from a plain title and subtitle, leaving the
         * text colors at their defaults.
         */
        constructor(
            id: String = UUID.randomUUID().toString(),
            title: String = "",
            subtitle: String = "",
            subtitleLocation: TextPlacement = TextPlacement.ABOVE,
            backgroundColorOverride: ColorToken? = null,
            labelEndContent: Indicator = Indicator.None,
            endInfo: EndInfo = EndInfo.None,
            onClick: (() -> Unit)? = null,
        ) : this(
            id = id,
            backgroundColorOverride = backgroundColorOverride,
            textInfo = TextInfo(
                text = title,
                subtitle = subtitle,
                subtitleLocation = subtitleLocation,
            ),
            labelEndContent = labelEndContent,
            endInfo = endInfo,
            onClick = onClick,
        )
    }


    sealed class Indicator {
        data object None : Indicator() {
            override fun toString(): String = "None"
        }

        data class Icon(val iconInfo: IconInfo) : Indicator()

        data object ProgressIndicator : Indicator() {
            override fun toString(): String = "ProgressIndicator"
        }
    }


    sealed class EndInfo {
        data object None : EndInfo() {
            override fun toString(): String = "None"
        }

        data class Text(
            val endText: String,
            val textColor: ColorToken = ColorToken.Base8,
        ) : EndInfo()

        data class Icons(
            val primaryIconInfo: IconInfo? = null,
            val secondaryIconInfo: IconInfo? = null,
            val tertiaryIconInfo: IconInfo? = null,
        ) : EndInfo()

        /**
         * isChecked is a var in a data class, so changing it also changes equality and the hash,
         * which the diff callback relies on.
         */
        data class Switch(
            var isChecked: Boolean = false,
        ) : EndInfo()
    }

    data class IconInfo(
        @DrawableRes val resourceID: Int,
        val iconForegroundColor: ColorToken,
        val iconBackgroundColor: ColorToken,
    )

    data class TextInfo(
        val text: String,
        val textColor: ColorToken = ColorToken.Base8,
        val subtitle: String = "",
        val subtitleColor: ColorToken = ColorToken.Base7,
        val subtitleLocation: TextPlacement = TextPlacement.ABOVE,
        val textAppearance: Int? = null,
    )

    /**
     * Chooses whether the subtitle is placed above or below the label; ABOVE is the default
     * everywhere it is used.
     */
    enum class TextPlacement {
        ABOVE,
        BELOW,
    }
}
