package com.s.ku

/**
 * Item type representing a sub-section header in the list
 */
internal data class PaymentMethodSectionHeaderItem(
    val text: PaymentLabels.PaymentMethodSectionLabel
) : PaymentMethodListItem {
    /**
     * Produces the same form the data class would generate.
     */
    override fun toString(): String = "PaymentMethodSectionHeaderItem(text=$text)"
}
