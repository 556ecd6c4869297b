/*
 * Localized text values for payment method screens. Each one hands a string resource and its
 * format arguments to LocalizedText, which does the actual resolving. Title marks the variants
 * that can serve as the QR code screen title.
 */
package com.s.ku

import android.content.Context
import androidx.annotation.StringRes
import com.app.text.LocalizedText
import com.stripe.cots.R

internal object PaymentLabels {

    /** The title of the QR code screen. */
    sealed interface Title : com.app.common.TextResource

    /**
     * The resource is the whole message, with no format arguments.
     */
    data class PaymentMethodLabel(
        @StringRes private val paymentMethodNameRes: Int
    ) : LocalizedText(paymentMethodNameRes) {

        override fun toString(): String = "PaymentMethodLabel(paymentMethodNameRes=$paymentMethodNameRes)"
    }

    data object MessageScanToPay : LocalizedText(
        messageRes = R.string.message_scan_to_pay
    )

    /**
     * Makes the generated copy function take on the internal visibility of the constructor.
     */
    @ConsistentCopyVisibility
    data class PayWithMessage internal constructor(
        @StringRes internal val paymentMethodNameRes: Int
    ) : LocalizedText(
        messageRes = R.string.message_pay_with,
        paymentMethodNameRes
    ), Title {
        /**
         * Builds one argument per entry in formatArgs, each being the text of
         * paymentMethodNameRes, so the raw resource id given to the super constructor is swapped
         * for its string; with one format arg, args = [getString(paymentMethodNameRes)].
         */
        override fun resolve(context: Context): String {
            return format(
                context = context,
                args = *Array(formatArgs.size) {
                    context.getString(paymentMethodNameRes)
                }
            )
        }

        override fun toString(): String = "PayWithMessage(paymentMethodNameRes=$paymentMethodNameRes)"
    }

    /**
     * amount is inserted as given, so it must already be formatted for display.
     */
    data class CardAmount(
        private val amount: String
    ) : LocalizedText(R.string.card_amount, amount) {

        override fun toString(): String = "CardAmount(amount=$amount)"
    }

    /**
     * Uses the same message_pay_with resource as PayWithMessage, but the name arrives as literal
     * text, so no resource lookup is needed.
     */
    data class LuxePayWithMessage(
        private val paymentMethodName: String
    ) : LocalizedText(R.string.message_pay_with, paymentMethodName), Title {

        override fun toString(): String = "LuxePayWithMessage(paymentMethodName=$paymentMethodName)"
    }

    data class LuxePaymentMethodLabel(
        private val paymentMethodName: String
    ) : LocalizedText(R.string.luxe_payment_method_name, paymentMethodName) {

        override fun toString(): String = "LuxePaymentMethodLabel(paymentMethodName=$paymentMethodName)"
    }

    data class PaymentMethodSectionLabel(
        @StringRes private val sectionLabelRes: Int
    ) : LocalizedText(sectionLabelRes) {

        override fun toString(): String = "PaymentMethodSectionLabel(sectionLabelRes=$sectionLabelRes)"
    }
}
