/*
 * Gives four distinct LocalizedText subtypes for the amount screen; each hands its string resource
 * and format arguments unchanged to LocalizedText, which formats them when resolved.
 */
package com.app.amount

import androidx.annotation.StringRes
import com.app.text.LocalizedText

/** The texts of the amount choice screen. */
object AmountLabels {
    /**
     * The spread operator re-expands the vararg, so each argument reaches LocalizedText
     * separately.
     */
    class ButtonLabel(@StringRes messageRes: Int, vararg formatArgs: Any?) : LocalizedText(messageRes, *formatArgs)
    class SlideTitle(@StringRes messageRes: Int, vararg formatArgs: Any?) : LocalizedText(messageRes, *formatArgs)
    class Instructions(@StringRes messageRes: Int, vararg formatArgs: Any?) : LocalizedText(messageRes, *formatArgs)
    class Disclosure(@StringRes messageRes: Int, vararg formatArgs: Any?) : LocalizedText(messageRes, *formatArgs)
}
