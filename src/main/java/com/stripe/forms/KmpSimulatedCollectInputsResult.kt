/*
 * Models the serializable outcome of a simulated collect-inputs run, either success carrying a
 * skip behavior or a timeout, told apart in serialized form by the names "Succeeded" and
 * "Timeout".
 */
package com.stripe.forms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class KmpSimulatedCollectInputsResult {
    @Serializable
    @SerialName("Succeeded")
    data class KmpSimulatedCollectInputsResultSucceeded(
        val simulatedCollectInputsSkipBehavior: KmpSimulatedCollectInputsSkipBehavior = KmpSimulatedCollectInputsSkipBehavior.NONE,
    ) : KmpSimulatedCollectInputsResult()

    @Serializable
    @SerialName("Timeout")
    class KmpSimulatedCollectInputsResultTimeout() : KmpSimulatedCollectInputsResult()
}
