/*
 * Circular progress spinner whose size, track thickness and track corner radius come from styling.
 * Its track and indicator colors come from theme tokens. Changing either color property re-applies
 * the theme through ThemedView when a theme is found, so the new color shows without another
 * attach.
 */
package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.s.lb.ProgressIndicatorBinding
import com.stripe.cots.R

class ProgressIndicatorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ThemedView(context, attrs) {

  /**
   * attachToParent is true, so the inflated layout is added to this view straight away.
   */
  private val binding = ProgressIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
  private val progressIndicator: CircularProgressIndicator = binding.progressIndicator

  var indicatorColor by themeProperty(ThemeToken.Primary)
  var trackColor by themeProperty(ThemeToken.Base3)

  init {
    // Only positive values override the indicator's own settings. A zero or negative dimension
    // leaves them untouched, and the same holds for the two reads below.
    styleReader.getDimensionAt(
      R.styleable.StripeCircularProgressIndicator,
      R.styleable.StripeCircularProgressIndicator_stripe_progressIndicatorSize
    ).let {
      if (it > 0) { progressIndicator.setIndicatorSize(it) }
    }
    styleReader.getDimensionAt(
      R.styleable.StripeCircularProgressIndicator,
      R.styleable.StripeCircularProgressIndicator_stripe_progressTrackThickness
    ).let {
      if (it > 0) { progressIndicator.setTrackThickness(it) }
    }
    styleReader.getDimensionAt(
      R.styleable.StripeCircularProgressIndicator,
      R.styleable.StripeCircularProgressIndicator_stripe_progressTrackCornerRadius
    ).let {
      if (it > 0) { progressIndicator.setTrackCornerRadius(it) }
    }
  }

  override fun applyTheme(theme: Theme) {
    theme.defaultColor(trackColor)?.let { progressIndicator.setTrackColor(it) }
    theme.defaultColor(indicatorColor)?.let { progressIndicator.setIndicatorColor(it) }
  }
}
