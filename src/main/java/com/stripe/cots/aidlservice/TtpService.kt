package com.stripe.cots.aidlservice

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The phone's own Tap to Pay reader. A request to read a card is answered with an error while no
 * contactless kernel runs in this service.
 */
class TtpService : AbstractTtpService() {
    override suspend fun createMessageHandler(): Any = Handler(Looper.getMainLooper()) { request ->
        request.replyTo?.send(
            Message.obtain(null, request.what).apply {
                data = Bundle().apply { putString(KEY_ERROR, "No contactless kernel is available to read the card.") }
            }
        )
        true
    }

    companion object {
        const val REQUEST_COLLECT = 1
        const val KEY_AMOUNT = "amount"
        const val KEY_CURRENCY = "currency"
        const val KEY_EMV = "emv"
        const val KEY_ERROR = "error"
    }
}
