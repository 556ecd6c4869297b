package com.stripe.transaction

/**
 * The transaction an app operation that may be canceled belongs to.
 */
class CancelableOperationContext
