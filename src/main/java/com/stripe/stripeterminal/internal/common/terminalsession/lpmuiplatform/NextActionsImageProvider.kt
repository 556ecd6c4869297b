/*
 * Each method returns a field of the given next action as it stands, or null where the action has
 * none.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.lpmuiplatform

import com.stripe.stripeterminal.external.models.PaymentIntentNextAction
import com.stripe.stripeterminal.external.models.PaymentMethodType

/**
 * Reads the QR code images and expiry of a non-card payment method's next action.
 */
internal class NextActionsImageProvider {
    /**
     * Both image methods return the URL straight from the next action, whatever payment method
     * type is given.
     */
    fun getNonCardPaymentMethodTypeAndImageUrl(
        nextAction: PaymentIntentNextAction,
        paymentMethodType: PaymentMethodType,
    ): String? = nextAction.imageUrlPng

    fun getNonCardPaymentMethodSvgImageUrl(
        nextAction: PaymentIntentNextAction,
        paymentMethodType: PaymentMethodType,
    ): String? = nextAction.imageUrlSvg

    /**
     * Expiry of the QR code in milliseconds, or null when the next action carries none.
     */
    fun getQrCodeExpirationMs(nextAction: PaymentIntentNextAction): Long? = nextAction.expiresAtMs
}
