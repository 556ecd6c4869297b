package com.stripe.hardware.emv

import com.sdk.util.HexUtils
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The data objects of BER-TLV encoded EMV data, by hex tag (upper case); the contents of
 * constructed objects are read into the same map.
 */
class TlvMap private constructor(private val values: Map<String, String>) {

  operator fun get(tag: String): String? = values[tag.uppercase()]

  operator fun contains(tag: String): Boolean = tag.uppercase() in values

  /** The tags read, in the order of the data. */
  val tags: Set<String>
    get() = values.keys

  /**
   * Interac cards are confirmed as interac_present, all others as card_present.
   */
  val sourceType: SourceType
    get() = if ((get("4F") ?: get("84"))?.startsWith(INTERAC_RID) == true) SourceType.INTERAC_PRESENT else SourceType.CARD_PRESENT

  companion object {
    private const val INTERAC_RID = "A000000277"

    /**
     * Reads hex TLV data; malformed data throws IllegalArgumentException.
     */
    @JvmStatic
    fun toTlvMap(hex: String): TlvMap {
      require(hex.length % 2 == 0) { "odd-length TLV hex" }
      val bytes = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
      return TlvMap(Tlv.parseAll(bytes).associate { it.tag.uppercase() to HexUtils.toHexString(it.content).uppercase() })
    }
  }
}
