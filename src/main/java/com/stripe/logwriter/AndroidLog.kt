package com.stripe.logwriter

import android.util.Log

/** The device log. */
object AndroidLog : LogWriter {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}

/** The SDK's name for the device log. */
typealias PlatformLogWriter = AndroidLog
