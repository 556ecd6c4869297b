/*
 * Shows a fixed list of payment method options and section headers in a RecyclerView.
 * getItemViewType maps each item to ITEMS or SECTION_HEADER. onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder casts the item at that position to the type the holder
 * expects. Only option rows get a click listener, which goes through selectItem to invoke the
 * callback with the option's PaymentMethodType.
 */
package com.s.ku

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.s.kx.NonCardPaymentMethodItemBinding
import com.s.kx.SectionHeaderBinding
import com.stripe.stripeterminal.external.models.PaymentMethodType

internal class PaymentMethodAdapter(
    private val items: List<PaymentMethodListItem>,
    private val onPaymentMethodSelected: (PaymentMethodType) -> Unit,
) : RecyclerView.Adapter<PaymentMethodViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        return when (viewType) {
            ITEMS -> {
                val holder = DescriptionItemViewHolder(
                    NonCardPaymentMethodItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                // The position is read at click time, not at creation, because the holder is
                // reused for other positions; it can be NO_POSITION during list updates, which
                // selectItem ignores.
                holder.itemView.setOnClickListener {
                    selectItem(holder.bindingAdapterPosition)
                }
                holder
            }

            SECTION_HEADER -> {
                SectionHeaderViewHolder(
                    SectionHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                // getItemViewType only returns 0 or 1, so this is reached only if a new view type
                // code is not handled here.
                error("Invalid view type: $viewType")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // No else branch, so the compiler needs PaymentMethodListItem to be sealed with exactly
        // these two subtypes.
        return when (items[position]) {
            is PaymentMethodOption -> ITEMS
            is PaymentMethodSectionHeaderItem -> SECTION_HEADER
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        return when (holder) {
            is DescriptionItemViewHolder -> {
                // This cast holds because the holder was created for the view type that
                // getItemViewType reported for this position.
                holder.bind(items[position] as PaymentMethodOption)
            }

            is SectionHeaderViewHolder -> {
                holder.bind(items[position] as PaymentMethodSectionHeaderItem)
            }

            // Java holders: no sealed hierarchy to make this when exhaustive
            else -> error("Invalid view holder: $holder")
        }
    }

    /**
     * Out-of-range indices and header rows do nothing; for headers the safe cast yields null.
     */
    fun selectItem(index: Int) {
        if (index == RecyclerView.NO_POSITION || index >= itemCount) return

        (items[index] as? PaymentMethodOption)?.let {
            onPaymentMethodSelected(it.paymentMethodType)
        }
    }

    /**
     * These codes link getItemViewType to onCreateViewHolder and must stay distinct.
     */
    private companion object {

        const val SECTION_HEADER = 1
        const val ITEMS = 0
    }
}
