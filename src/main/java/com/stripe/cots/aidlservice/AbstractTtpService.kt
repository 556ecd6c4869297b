package com.stripe.cots.aidlservice

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import kotlinx.coroutines.runBlocking

/**
 * A Tap to Pay reader as a bound service: the client's requests arrive as messages at the handler
 * that the concrete service creates.
 */
abstract class AbstractTtpService : Service() {
    private var messenger: Messenger? = null

    /** The Handler that answers the client's requests. */
    abstract suspend fun createMessageHandler(): Any

    override fun onBind(intent: Intent?): IBinder =
        (messenger ?: Messenger(runBlocking { createMessageHandler() } as Handler).also { messenger = it }).binder
}
