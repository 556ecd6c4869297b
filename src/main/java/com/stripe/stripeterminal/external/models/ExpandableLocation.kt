package com.stripe.stripeterminal.external.models

import com.stripe.stripeterminal.external.json.ExpandableLocationSerializer
import kotlinx.serialization.Serializable

/**
 * A location field of the payments API: its id, or the whole location when the request expanded it.
 */
@Serializable(with = ExpandableLocationSerializer::class)
sealed class ExpandableLocation {
  data class Reference(val id: String) : ExpandableLocation()

  data class Expanded(val location: Location) : ExpandableLocation()
}
