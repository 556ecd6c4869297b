package com.stripe.restclient

/** The transaction state a reader's configuration is checked against. Nothing in the SDK reads it yet. */
interface CoreTransactionRepository
