/*
 * Bundles the card data and an optional processing state into one value, printed through the
 * shared formatObject helper.
 */
package com.payment.context

import com.talrolio.mpos.sdk.transaction.processing.ProcessingState
import com.payment.card.Data
import com.payment.util.formatObject

data class ProcessingContext(
    @JvmField internal val cardData: Data,
    @JvmField internal val processing: ProcessingState?
) {
    override fun toString(): String = formatObject(this)
}
