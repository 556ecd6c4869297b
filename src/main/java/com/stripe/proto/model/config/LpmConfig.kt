package com.stripe.proto.model.config

/**
 * Settings for local payment methods: where a redirect returns to, and how long a next action is
 * expected to take.
 */
data class LpmConfig(
  @JvmField
  val default_return_url: String = "",
  @JvmField
  val handle_next_action_expected_duration_ms: Long = 0,
)
