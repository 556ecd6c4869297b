/*
 * Wraps the forms stage scope under tag 1 as a Wire message. A null stage is not encoded, and
 * bytes for tags the class does not declare are carried along in unknownFields.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** The forms health metrics. */
class FormsDomain(
  @field:WireField(tag = 1, adapter = "com.stripe.proto.terminal.clientlogger.pub.message.health.domains.forms.StageScope#ADAPTER")
  @JvmField
  val stage: StageScope? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FormsDomain, FormsDomain.Builder>(ADAPTER, unknownFields) {
  /**
   * The builder receives the same StageScope reference plus the unknown bytes, so build() on it
   * gives an equal domain.
   */
  override fun newBuilder(): Builder = Builder().also {
    it.stage = stage
    it.addUnknownFields(unknownFields)
  }

  class Builder : Message.Builder<FormsDomain, Builder>() {
    @JvmField
    var stage: StageScope? = null

    override fun build(): FormsDomain = FormsDomain(stage, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<FormsDomain> = ProtoAdapter.newMessageAdapter(FormsDomain::class.java)
  }
}
