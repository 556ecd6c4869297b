package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/** A themed layout around one button, which mirrors this layout's enabled state. */
abstract class ThemedButtonLayout(
    context: Context,
    attrs: AttributeSet?,
) : ThemedView(context, attrs) {

    abstract fun targetButton(): Button

    /** Applies the theme found above this view, if any (again on attach). */
    fun refreshTheme() {
        ThemeUtils.findTheme(this)?.let { applyTheme(it) }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        targetButton().isEnabled = enabled
    }
}
