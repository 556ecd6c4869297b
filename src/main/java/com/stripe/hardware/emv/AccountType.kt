package com.stripe.hardware.emv

/**
 * The account a card pays from.
 */
class AccountType
