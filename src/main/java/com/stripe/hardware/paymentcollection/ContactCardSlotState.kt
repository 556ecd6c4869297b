package com.stripe.hardware.paymentcollection

/**
 * Whether a contact card sits in the slot.
 */
class ContactCardSlotState
