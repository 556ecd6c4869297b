package com.app.common

import android.content.Context

/** A text the screen shows, resolved against the context's resources. */
interface TextResource {
    fun resolve(context: Context): String
}
