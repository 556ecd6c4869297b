/*
 * Models an NFC collection outcome as two optional enum fields, each written as its enum's number
 * by that enum's ADAPTER. Both enums give their constants explicit numbers that are the wire
 * values. The 0 constant is the one each EnumAdapter gets as its identity value. newBuilder and
 * build carry the two fields and the unknown fields between message and Builder.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/** The end of an NFC data collection: what was collected and how it ended. */
class NfcEvent(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NfcEvent\$CollectionType#ADAPTER")
  @JvmField
  val collection_type: CollectionType? = null,
  @field:WireField(tag = 2, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.NfcEvent\$CollectionResult#ADAPTER")
  @JvmField
  val result: CollectionResult? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<NfcEvent, NfcEvent.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.collection_type = collection_type
    it.result = result
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<NfcEvent, Builder>() {
    @JvmField
    var collection_type: CollectionType? = null

    @JvmField
    var result: CollectionResult? = null

    override fun build(): NfcEvent = NfcEvent(collection_type, result, buildUnknownFields())
  }

  /**
   * A constant's value is its number on the wire, so renumbering one changes how records already
   * stored or sent are read.
   */
  enum class CollectionType(override val value: Int) : WireEnum {
    COLLECTION_TYPE_UNSPECIFIED(0),
    COLLECTION_TYPE_NFC_UID(1);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<CollectionType> = object : EnumAdapter<CollectionType>(CollectionType::class, PROTO_3, COLLECTION_TYPE_UNSPECIFIED) {
        // Scans the constants for the matching number and gives null when none has it, for example
        // for 2, which no CollectionType constant holds.
        override fun fromValue(value: Int): CollectionType? = entries.find { it.value == value }
      }
    }
  }

  enum class CollectionResult(override val value: Int) : WireEnum {
    COLLECTION_RESULT_UNSPECIFIED(0),
    COLLECTION_RESULT_SUCCESS(1),
    COLLECTION_RESULT_CANCELLED(2),
    COLLECTION_RESULT_FAILURE(3);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<CollectionResult> = object : EnumAdapter<CollectionResult>(CollectionResult::class, PROTO_3, COLLECTION_RESULT_UNSPECIFIED) {
        // A linear search over the four constants: 3 gives COLLECTION_RESULT_FAILURE, while 4 or a
        // negative number gives null.
        override fun fromValue(value: Int): CollectionResult? = entries.find { it.value == value }
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NfcEvent> = ProtoAdapter.newMessageAdapter(NfcEvent::class.java)
  }
}
