package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

/** The forms domain's stages. No timer of it is set here: its bytes are kept as unknown fields. */
class StageScope(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StageScope, StageScope.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder = Builder().also {
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<StageScope, Builder>() {
    override fun build(): StageScope = StageScope(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StageScope> = ProtoAdapter.newMessageAdapter(StageScope::class.java)
  }
}
