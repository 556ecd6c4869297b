package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.json.LatestChargeUnionSerializer
import kotlinx.serialization.Serializable

/**
 * A PaymentIntent's `latest_charge`: the charge's id, or the charge itself when expanded.
 */
@Serializable(with = LatestChargeUnionSerializer::class)
sealed class LatestChargeUnion {
  data class Reference(val id: String) : LatestChargeUnion()

  data class Expanded(val charge: Charge) : LatestChargeUnion()
}
