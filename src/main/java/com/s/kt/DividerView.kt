/*
 * Draws a full-width line, one density unit tall, colored from the theme's Base3 token whenever a
 * theme is applied.
 */
package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class DividerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ThemedView(context, attrs) {

  private val divider = View(context, attrs)

  init {
    // One density unit tall, i.e. roughly 1dp.
    val h = resources.displayMetrics.density.toInt()
    // toInt truncates, so a density of 2.625 gives a 2-pixel line.
    divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h)
    addView(divider)
  }

  override fun applyTheme(theme: Theme) {
    theme.defaultColor(ThemeToken.Base3)?.let { divider.setBackgroundColor(it) }
  }
}
