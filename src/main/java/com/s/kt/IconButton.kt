/*
 * Icon-only button built on an inflated material button. It reads the icon, icon size,
 * description, corner radius and themed foreground and background tokens from styling, then lets
 * the base copy the shared defaults. Each theme application tints the icon per enabled state. The
 * background either keeps one color in both states or switches to a faded Base9 when disabled.
 */
package com.s.kt

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.s.lb.ImageButtonBinding
import com.stripe.cots.R

class IconButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ButtonBase(context, attrs) {
  private val binding = ImageButtonBinding.inflate(LayoutInflater.from(context), this)

  override val button = binding.button

  var foregroundThemeColor by tokenProperty(
    R.styleable.StripeImageButton,
    R.styleable.StripeImageButton_stripe_foregroundThemeColor,
    ThemeToken.Base7
  )
  var backgroundThemeColor by tokenProperty(
    R.styleable.StripeImageButton,
    R.styleable.StripeImageButton_stripe_backgroundThemeColor,
    ThemeToken.Base3
  )
  /**
   * When true, the disabled state keeps the normal background token and opacity instead of the
   * faded disabled look.
   */
  private val sameBackgroundWhenDisabled: Boolean = styleReader.getBooleanAt(
    R.styleable.StripeImageButton,
    R.styleable.StripeImageButton_stripe_sameBackgroundWhenDisabled
  )
  /**
   * Opacity applied to the background token; it falls back to 1, fully opaque.
   */
  private val backgroundOpacity: Float = styleReader.getFloatAt(
    R.styleable.StripeImageButton,
    R.styleable.StripeImageButton_stripe_backgroundThemeColorOpacity,
    1f
  )

  init {
    // Screen readers skip the wrapper and land on the inner button, which carries the content
    // description.
    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    button.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

    setIcon(styleReader.getResourceIdAt(
      R.styleable.StripeImageButton, R.styleable.StripeImageButton_android_icon))
    setIconSize(styleReader.getDimension(R.attr.stripe_iconSize, 0))
    styleReader.getString(android.R.attr.contentDescription)?.let {
      button.contentDescription = it
    }
    styleReader.getDimension(R.attr.stripe_cornerRadius, -1).takeIf { it != -1 }?.let {
      button.cornerRadius = it
    }

    // Runs after the icon setup and copies the styled enabled state and text onto the bound
    // button.
    applyDefaults()
  }

  fun setIcon(value: Int) {
    button.setIconResource(value)
  }

  fun setIconSize(value: Int) {
    button.iconSize = value
  }

  override fun applyTheme(theme: Theme) {
    theme.colorStateList(
      mapOf(
        ViewState.Enabled to foregroundThemeColor,
        ViewState.Disabled to ThemeToken.Disabled
      )
    )?.let { button.iconTint = it }

    // Clears the button's own background and ripple. The single-color tint list then goes on both
    // the button and the wrapper view.
    if (sameBackgroundWhenDisabled) {
      button.setBackgroundColor(Color.TRANSPARENT)
      button.rippleColor = null
      theme.colorStateList(
        mapOf(
          ViewState.Enabled to backgroundThemeColor,
          ViewState.Disabled to backgroundThemeColor
        ),
        mapOf(
          ViewState.Enabled to backgroundOpacity,
          ViewState.Disabled to backgroundOpacity
        )
      )?.let {
        button.backgroundTintList = it
        backgroundTintList = it
      }
    } else {
      // A disabled button shows Base9 at 30% opacity. For example, an enabled backgroundOpacity of
      // 1 drops to 0.3 once disabled.
      theme.colorStateList(
        mapOf(
          ViewState.Enabled to backgroundThemeColor,
          ViewState.Disabled to ThemeToken.Base9
        ),
        mapOf(
          ViewState.Enabled to backgroundOpacity,
          ViewState.Disabled to 0.3f
        )
      )?.let {
        button.backgroundTintList = it
      }
    }
  }
}
