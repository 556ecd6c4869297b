package com.stripe.transaction

/**
 * Handed to the transaction repository for the events of its cancelable operations.
 */
interface CancelableOperationEventListener
