/*
 * Binds the wire numbers of this feature's operations to enum constants; only 0 is defined, as
 * BARCODE_SCANNER_UNSPECIFIED.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.componenthealth

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum

/** A component health feature: the operations of this feature that a health metric names. */
enum class BarcodeScanner(
  override val value: Int,
) : WireEnum {
  BARCODE_SCANNER_UNSPECIFIED(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BarcodeScanner> = object : EnumAdapter<BarcodeScanner>(BarcodeScanner::class, PROTO_3, BARCODE_SCANNER_UNSPECIFIED) {
      // Delegates to the companion fromValue, so a number with no constant, such as 1, comes back
      // null there.
      override fun fromValue(value: Int): BarcodeScanner? = BarcodeScanner.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): BarcodeScanner? = entries.find { it.value == value }
  }
}
