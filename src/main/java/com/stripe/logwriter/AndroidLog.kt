package com.stripe.logwriter

import android.util.Log

/** The device log, for the UI kit's diagnostic lines. */
object AndroidLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
