/*
 * Themed text button that inflates a single-button layout and configures it from StripeTextButton
 * style attributes. Icon, text alignment, text appearance, corner radius, padding and icon padding
 * are applied once in init, while the optional background, text and stroke theme colors are kept
 * and turned into color state lists in applyTheme. A missing background or stroke color leaves
 * that part untouched, and a missing text color falls back to Secondary and Base6. setPressedState
 * lets callers imitate a key press by disabling and shrinking the button.
 */
package com.s.kt

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat
import com.stripe.cots.R

class TextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ThemedButtonLayout(context, attrs), AnimatorCanceller {
    override var currentAnimator: ValueAnimator? = null
    private val binding = com.s.lb.TextButtonBinding.inflate(LayoutInflater.from(context), this)
    private val button = binding.button

    private val backgroundThemeColor =
        styleReader.optionalThemeColorAttribute(
            R.styleable.StripeTextButton,
            R.styleable.StripeTextButton_stripe_backgroundThemeColor,
        )
    private val textThemeColor =
        styleReader.optionalThemeColorAttribute(
            R.styleable.StripeTextButton,
            R.styleable.StripeTextButton_stripe_textThemeColor,
        )
    private val strokeThemeColor =
        styleReader.optionalThemeColorAttribute(
            R.styleable.StripeTextButton,
            R.styleable.StripeTextButton_stripe_strokeThemeColor,
        )

    /**
     * Read once with 0 as the default, and assigned on every applyTheme even when no stroke color
     * is set.
     */
    private val strokeWidth =
        styleReader.dimensionAttribute(
            R.attr.stripe_textButtonStrokeWidth,
            0
        )

    override fun targetButton(): Button = materialButton

    internal val materialButton
        get() = button

    init {
        refreshTheme()
        setIcon(
            styleReader.getDrawableResourceId(
                R.styleable.StripeTextButton,
                R.styleable.StripeTextButton_android_icon,
            )
        )

        val textAlignment = styleReader.getInteger(
            R.styleable.StripeTextButton,
            R.styleable.StripeTextButton_android_textAlignment,
        )
        materialButton.textAlignment = textAlignment
        val textAppearance = styleReader.getResourceId(
            R.styleable.StripeTextButton,
            R.styleable.StripeTextButton_stripe_textAppearance,
        )
        if (textAppearance != 0) {
            TextViewCompat.setTextAppearance(materialButton, textAppearance)
        }
        // -1 marks a missing value because 0 is a valid radius that gives square corners. Only a
        // real value replaces the button's own radius.
        val cornerRadius =
            styleReader.dimensionAttribute(
                R.attr.stripe_cornerRadius,
                -1
            )
        // One value is used for all four sides. When the attribute is missing, the 0 default
        // clears the button's padding.
        val padding =
            styleReader.dimensionAttribute(
                android.R.attr.padding,
                0
            )
        val iconPadding =
            styleReader.dimensionAttribute(
                R.attr.stripe_iconPadding,
                0
            )

        if (cornerRadius != -1) {
            materialButton.cornerRadius = cornerRadius
        }
        materialButton.setPadding(padding, padding, padding, padding)
        materialButton.iconPadding = iconPadding
    }

    fun setIcon(
        @DrawableRes iconRes: Int
    ) {
        materialButton.setIconResource(iconRes)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCurrentAnimator()
    }

    /**
     * Simulates key-down behavior/appearance when isDown is true
     */
    fun setPressedState(isDown: Boolean) {
        // Disabling the button while it is down blocks further clicks and switches it to its
        // disabled colors, which applyTheme dims to 0.6 alpha when theme colors are set. A new
        // animate() on the same properties replaces one already running, so a quick release scales
        // back from wherever the shrink had reached.
        materialButton.isPressed = isDown
        if (isDown) {
            materialButton.isEnabled = false
            materialButton.animate().scaleX(0.95f).scaleY(0.95f)
                .setDuration(150).start()
        } else {
            materialButton.isEnabled = true
            materialButton.animate().scaleX(1f).scaleY(1f)
                .setDuration(150).start()
        }
    }

    override fun applyTheme(theme: ViewTheme) {
        val dimmedAlpha = .6f
        val fullAlpha = 1f
        backgroundThemeColor?.let {
            // Clears the plain background and the ripple so that only the tint list below colors
            // the button. The same list is set on this layout and on the inner button.
            materialButton.setBackgroundColor(Color.TRANSPARENT)
            materialButton.setRippleColor(null)
            theme.colorStateList(
                colors = mapOf(
                    ViewState.Enabled to it,
                    ViewState.Disabled to it,
                ),
                alphas = mapOf(
                    ViewState.Enabled to fullAlpha,
                    ViewState.Disabled to dimmedAlpha
                ),
            )?.let {
                backgroundTintList = it
                materialButton.backgroundTintList = it
            }
        }

        (
            if (textThemeColor != null) {
                // A set text color is drawn at full alpha when enabled and at 0.6 when disabled.
                // With no text color, enabled text is Secondary and disabled text is Base6. Text
                // and icon share the result.
                theme.colorStateList(
                    colors = mapOf(
                        ViewState.Enabled to textThemeColor,
                        ViewState.Disabled to textThemeColor
                    ),
                    alphas = mapOf(
                        ViewState.Enabled to fullAlpha,
                        ViewState.Disabled to dimmedAlpha
                    ),
                )
            } else {
                theme.colorStateList(
                    colors = mapOf(
                        ViewState.Enabled to ThemeColor.Secondary,
                        ViewState.Disabled to ThemeColor.Base6
                    ),
                )
            }
            )?.let {
            materialButton.setTextColor(it)
            materialButton.iconTint = it
        }

        strokeThemeColor?.let {
            theme.colorStateList(it)?.let {
                materialButton.strokeColor = it
            }
        }
        materialButton.strokeWidth = strokeWidth
    }
}
