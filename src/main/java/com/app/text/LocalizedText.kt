package com.app.text

import android.content.Context
import androidx.annotation.StringRes
import com.app.common.TextResource

/** A string resource and the arguments it is formatted with. */
open class LocalizedText(
    @StringRes val messageRes: Int,
    vararg val formatArgs: Any?,
) : TextResource {

    override fun resolve(context: Context): String = format(context, *formatArgs)

    protected fun format(context: Context, vararg args: Any?): String = context.getString(messageRes, *args)
}
