package com.stripe.cancelintent

import com.stripe.stripeterminal.internal.common.enum_.AdapterType

/**
 * Knows which operations run on each PaymentIntent, so canceling the intent can stop them first.
 */
internal class CancelIntentManager {
    private val operations = mutableMapOf<String, MutableList<CancelableIntentOperation>>()

    @Synchronized
    fun onQueueIntentOperation(intentId: String, operation: CancelableIntentOperation, adapterType: AdapterType) {
        operations.getOrPut(intentId) { mutableListOf() } += operation
    }

    @Synchronized
    fun onCompleteIntentOperation(intentId: String, operation: CancelableIntentOperation) {
        operations[intentId]?.let { list ->
            list -= operation
            if (list.isEmpty()) operations -= intentId
        }
    }
}
