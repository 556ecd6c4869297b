package com.stripe.transaction

/**
 * The language of the transaction in progress, once the card named its preference.
 */
class TransactionLocaleRepository
