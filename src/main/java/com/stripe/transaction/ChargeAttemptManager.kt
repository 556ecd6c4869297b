package com.stripe.transaction

/**
 * The charge attempts of a payment, as ResourceRepositoryModule hands them to the online
 * repository. Nothing in the SDK reads from it yet.
 */
class ChargeAttemptManager
