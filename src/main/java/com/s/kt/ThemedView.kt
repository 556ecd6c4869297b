/*
 * Base for theme-aware frame layouts. It reads styled attributes lazily and applies the nearest
 * theme whenever the view is attached. It also offers property delegates that re-apply that theme
 * when their value actually changes.
 */
package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

abstract class ThemedView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ThemeAware {

  /**
   * Lazy, so it is built on first use, including from subclass initializers during construction.
   */
  val styleReader by lazy { StyleReader(context, attrs) }

  // Re-applies the current theme whenever the value changes.
  fun <T> themeProperty(initial: T): ReadWriteProperty<Any?, T> =
    Delegates.observable(initial) { _, old, new ->
      if (old != new) currentTheme()?.let { applyTheme(it) }
    }

  /**
   * Seeds a themeProperty with the token that resolveToken reads for attr, given default.
   */
  fun tokenProperty(
    styleable: IntArray,
    attr: Int,
    default: ThemeToken
  ): ReadWriteProperty<Any?, ThemeToken> = themeProperty(
    styleReader.resolveToken(styleable, attr, default)
  )

  private fun currentTheme(): Theme? = ThemeUtils.findTheme(this)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    currentTheme()?.let { applyTheme(it) }
  }
}
