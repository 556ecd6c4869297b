package com.app.theme

import android.view.View

/** Finds the theme a view shows in: the one last given to the nearest [ThemeLayout] above it. */
internal object ThemeUtils {
    fun findTheme(view: View): UiTheme? =
        generateSequence(view.parent) { it.parent }
            .firstNotNullOfOrNull { (it as? ThemeLayout)?.cachedStripeTheme }

    /** The color with its alpha channel replaced (0-255). */
    fun withAlpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or (alpha shl 24)
}

// The names this package gives the kit's theme types
internal typealias UiTheme = com.s.kt.ColorTheme
internal typealias ThemeColor = com.s.kt.ThemeColor
internal typealias Themeable = com.s.kt.ThemeAware
internal typealias ThemeAttributeReader = com.s.kt.StyleReader
