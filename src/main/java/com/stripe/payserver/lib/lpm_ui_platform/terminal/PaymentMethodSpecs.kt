package com.stripe.payserver.lib.lpm_ui_platform.terminal

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

/**
 * How the reader shows each local payment method. No field of it is read here: its bytes are kept
 * as unknown fields.
 */
class PaymentMethodSpecs(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PaymentMethodSpecs, PaymentMethodSpecs.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder = Builder().also { it.addUnknownFields(unknownFields) }

    class Builder : Message.Builder<PaymentMethodSpecs, Builder>() {
        override fun build(): PaymentMethodSpecs = PaymentMethodSpecs(buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PaymentMethodSpecs> = ProtoAdapter.newMessageAdapter(PaymentMethodSpecs::class.java)
    }
}
