package com.s.ku

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder for the rows of the payment method list
 */
internal abstract class PaymentMethodViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
