/*
 * Lists the skip behaviors that a simulated success result can carry.
 */
package com.stripe.forms

import kotlinx.serialization.Serializable

@Serializable
enum class KmpSimulatedCollectInputsSkipBehavior {
    NONE, ALL,
}
