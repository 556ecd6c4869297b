/*
 * Defines Label subclasses: CardAmountOption and SelectionOption hand their string to Label
 * together with a resource id, while HeaderOption is a singleton with a resource id only. Each
 * overrides equality and hashing on its own string alone, ignoring any state held by Label.
 */
package com.gardatia.option

import com.stripe.cots.R
import com.gardatia.label.Label

class Options {

    class CardAmountOption(
        private val amount: String,
    ) : Label(R.string.card_amount, amount) {

        override fun toString(): String {
            return "CardAmount(amount=$amount)"
        }

        /**
         * Hashes only the amount, matching equals, so two options with the same amount hash alike
         * and compare equal.
         */
        override fun hashCode(): Int {
            return amount.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardAmountOption) return false
            if (amount != other.amount) return false
            return true
        }
    }

    object HeaderOption : Label(R.string.message_choose_an_option) {

        override fun toString(): String {
            return "Header"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderOption) return false
            return true
        }

        override fun hashCode(): Int {
            // HeaderOption has one instance, so any fixed value keeps hashing consistent with
            // equals.
            return -2115532137
        }
    }

    class SelectionOption(
        private val selection: String,
    ) : Label(R.string.selection_option, selection) {

        override fun hashCode(): Int {
            return selection.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectionOption) return false
            if (selection != other.selection) return false
            return true
        }

        override fun toString(): String {
            return "SelectionOption(selection=$selection)"
        }
    }
}
