package com.stripe.hardware.paymentcollection

/**
 * The account types a card offers.
 */
class AccountTypeSelectionModel
