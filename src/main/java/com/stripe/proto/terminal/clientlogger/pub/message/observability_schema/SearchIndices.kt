/*
 * Holds what an observability record can be looked up by, so far one optional serial_number string
 * at field 1. copy, newBuilder and build each carry the unknown fields along.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** What an observability record can be searched by. */
class SearchIndices(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val serial_number: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SearchIndices, SearchIndices.Builder>(ADAPTER, unknownFields) {
  /**
   * Keeps this message's unknown fields, so copy(serial_number = x) changes only the serial
   * number.
   */
  fun copy(serial_number: String? = this.serial_number): SearchIndices = SearchIndices(serial_number, unknownFields)

  override fun newBuilder(): Builder = Builder().also {
    it.serial_number = serial_number
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<SearchIndices, Builder>() {
    @JvmField
    var serial_number: String? = null

    override fun build(): SearchIndices = SearchIndices(serial_number, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SearchIndices> = ProtoAdapter.newMessageAdapter(SearchIndices::class.java)
  }
}
