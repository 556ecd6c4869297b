package com.stripe.hardware.emv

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
      val bytes = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
      require(bytes.size * 2 == hex.length) { "odd-length TLV hex" }
      val values = LinkedHashMap<String, String>()
      read(bytes, 0, bytes.size, values)
      return TlvMap(values)
    }

    private fun read(data: ByteArray, start: Int, end: Int, into: MutableMap<String, String>) {
      var i = start
      while (i < end) {
        val tagStart = i
        val constructed = data[i].toInt() and 0x20 != 0
        if (data[i++].toInt() and 0x1F == 0x1F) {
          while (data.at(i, end).toInt() and 0x80 != 0) i++
          i++
        }
        val tag = data.copyOfRange(tagStart, i).toHex()
        var length = data.at(i++, end).toInt() and 0xFF
        if (length and 0x80 != 0) {
          val count = length and 0x7F
          require(count in 1..3) { "bad TLV length" }
          length = 0
          repeat(count) { length = (length shl 8) or (data.at(i++, end).toInt() and 0xFF) }
        }
        require(i + length <= end) { "TLV value of $tag runs past the data" }
        if (constructed) read(data, i, i + length, into)
        into[tag] = data.copyOfRange(i, i + length).toHex()
        i += length
      }
    }

    private fun ByteArray.at(index: Int, end: Int): Byte {
      require(index < end) { "truncated TLV" }
      return this[index]
    }

    private fun ByteArray.toHex() = joinToString("") { "%02X".format(it) }
  }
}
