package com.stripe.paymentcollection

import com.stripe.giftcards.GiftCardCollectionData

/**
 * Carries the gift card collection result into the [PaymentCollectionStateMachine]'s
 * event processing pipeline.
 */
internal data class GiftCardCollectionResultEvent(
    val collectionData: GiftCardCollectionData,
) : AutomationEvent()
