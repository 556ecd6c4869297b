/*
 * Lists the result codes a component health operation can end with, numbered 0 to 5. It gives them
 * a proto3 Wire codec whose absent value is COMPONENT_HEALTH_RESULT_UNSPECIFIED.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class ComponentHealthResultCodes(
  override val value: Int,
) : WireEnum {
  COMPONENT_HEALTH_RESULT_UNSPECIFIED(0),
  COMPONENT_HEALTH_RESULT_SUCCESS(1),
  COMPONENT_HEALTH_RESULT_CANCELLED(2),
  COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR(3),
  COMPONENT_HEALTH_RESULT_TIMEOUT(4),
  COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR(5);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ComponentHealthResultCodes> = object : EnumAdapter<ComponentHealthResultCodes>(ComponentHealthResultCodes::class, PROTO_3, COMPONENT_HEALTH_RESULT_UNSPECIFIED) {
      override fun fromValue(value: Int): ComponentHealthResultCodes? = ComponentHealthResultCodes.fromValue(value)
    }

    /**
     * This when lists each number by hand instead of scanning entries, so a new constant also
     * needs its own branch. Without one, its number, say 6, falls to else and returns null, and
     * the adapter treats it as unknown.
     */
    @JvmStatic
    fun fromValue(value: Int): ComponentHealthResultCodes? = when (value) {
      0 -> COMPONENT_HEALTH_RESULT_UNSPECIFIED
      1 -> COMPONENT_HEALTH_RESULT_SUCCESS
      2 -> COMPONENT_HEALTH_RESULT_CANCELLED
      3 -> COMPONENT_HEALTH_UNKNOWN_STRIPE_ERROR
      4 -> COMPONENT_HEALTH_RESULT_TIMEOUT
      5 -> COMPONENT_HEALTH_MERCHANT_INTEGRATION_ERROR
      else -> null
    }
  }
}
