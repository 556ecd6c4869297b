/*
 * Numbers the QR operations 0 to 2 for the wire and gives them a proto3 Wire codec.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

enum class Qr(
  override val value: Int,
) : WireEnum {
  QR_UNSPECIFIED(0),
  QR_HANDLE_PAYMENT_INTENT_NEXT_ACTION(1),
  QR_CODE_DISPLAY(2);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Qr> = object : EnumAdapter<Qr>(Qr::class, PROTO_3, QR_UNSPECIFIED) {
      override fun fromValue(value: Int): Qr? = Qr.fromValue(value)
    }

    /**
     * Each constant has its own branch, so 2 gives QR_CODE_DISPLAY and 3 gives null; a new
     * constant needs a branch added here.
     */
    @JvmStatic
    fun fromValue(value: Int): Qr? = when (value) {
      0 -> QR_UNSPECIFIED
      1 -> QR_HANDLE_PAYMENT_INTENT_NEXT_ACTION
      2 -> QR_CODE_DISPLAY
      else -> null
    }
  }
}
