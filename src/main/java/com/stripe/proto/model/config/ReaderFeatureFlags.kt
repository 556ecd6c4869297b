package com.stripe.proto.model.config

/**
 * The features the payments API enables for a reader when it activates.
 */
data class ReaderFeatureFlags(
  @JvmField
  val enable_surcharging: Boolean = false,
)
