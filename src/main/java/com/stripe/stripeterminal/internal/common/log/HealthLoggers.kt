package com.stripe.stripeterminal.internal.common.log

import com.stripe.giftcards.GiftCardBrand
import com.stripe.giftcards.GiftCardOperationType
import com.stripe.jvmcore.logging.PendingTimer
import com.stripe.loggingmodels.Outcome
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.transaction.PaymentMethodCollectionType

/** The health metrics of gift card operations: each one end to end, and its call to the payments API. */
internal interface GiftCardHealthLogger {
    fun operationStarted(): PendingTimer

    fun operationSucceeded(timer: PendingTimer?, operationType: GiftCardOperationType, giftCardBrand: GiftCardBrand)

    fun operationFailed(timer: PendingTimer?, operationType: GiftCardOperationType, exception: TerminalException, giftCardBrand: GiftCardBrand)

    fun networkCallStarted(operationType: GiftCardOperationType, giftCardBrand: GiftCardBrand): PendingTimer

    fun networkCallCompleted(timer: PendingTimer?, operationType: GiftCardOperationType, outcome: Outcome, giftCardBrand: GiftCardBrand)
}

/** The health metrics of passthrough collections (card data such as the NFC UID, with no payment). */
internal interface PassthroughLogger {
    fun collectionStarted()

    fun collectionSucceeded(adapterType: AdapterType, passthroughType: PaymentMethodCollectionType.Passthrough.PassthroughType)

    fun collectionCancelled(passthroughType: PaymentMethodCollectionType.Passthrough.PassthroughType)

    fun collectionFailed(
        adapterType: AdapterType,
        passthroughType: PaymentMethodCollectionType.Passthrough.PassthroughType,
        error: TerminalException,
    )

    fun networkCallStarted()

    fun networkCallCompleted()
}

/** The platform this SDK integrates on, as metrics tag it. */
internal fun integrationType(): String = "ANDROID"
