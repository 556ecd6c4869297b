/*
 * Themed button that inflates a single-button layout and reads its background color, text color,
 * text appearance and disable-with-opacity flag from the StripePrimaryButton style attributes. The
 * attributes are read once into vals during construction, and applyTheme only turns them into
 * color state lists for the text, icon and background. An animator still held by the view is
 * cancelled when it leaves the window.
 */
package com.s.kt

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.widget.TextViewCompat
import com.stripe.cots.R

class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ThemedButtonLayout(context, attrs), AnimatorCanceller {

    override var currentAnimator: ValueAnimator? = null
    private val binding = com.s.lb.PrimaryButtonBinding.inflate(LayoutInflater.from(context), this)
    private val button = binding.button

    private val backgroundThemeColor =
        styleReader.themeColorAttribute(
            R.styleable.StripePrimaryButton,
            R.styleable.StripePrimaryButton_stripe_backgroundThemeColor,
            ThemeColor.Primary
        )

    private val textThemeColor =
        styleReader.themeColorAttribute(
            R.styleable.StripePrimaryButton,
            R.styleable.StripePrimaryButton_stripe_textThemeColor,
            ThemeColor.LightestBase
        )

    /**
     * When true, the disabled state keeps the enabled colors and only fades them; when false, it
     * switches to fixed theme colors.
     */
    private val disabled: Boolean = styleReader.themingAttribute(
        R.styleable.StripePrimaryButton,
        R.styleable.StripePrimaryButton_stripe_disableWithOpacity,
        false,
    )

    override fun targetButton(): Button = materialButton

    internal val materialButton
        get() = button

    init {
        // The attribute vals above are already set here, because Kotlin runs property initializers
        // and init blocks in declaration order.
        refreshTheme()
        val textAppearance = styleReader.getResourceId(
            R.styleable.StripePrimaryButton,
            R.styleable.StripePrimaryButton_stripe_textAppearance,
        )
        // A resource ID of 0 means no attribute was given, so the button keeps the text appearance
        // from its own layout.
        if (textAppearance != 0) {
            TextViewCompat.setTextAppearance(materialButton, textAppearance)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCurrentAnimator()
    }

    override fun applyTheme(theme: ViewTheme) {
        val textColor = if (disabled) textThemeColor else ThemeColor.Base8

        val backgroundColor = if (disabled) backgroundThemeColor else ThemeColor.Base4

        val alphas: Map<ViewState, Float> = if (disabled) {
            mapOf(ViewState.Disabled to 0.6f)
        } else {
            mapOf()
        }

        // Text and icon share one list. With disableWithOpacity set, disabled text is
        // textThemeColor at 0.6 alpha; without it, disabled text is Base8 at 0.3 alpha. A null
        // result leaves the previous colors in place.
        theme.colorStateList(
            colors = mapOf(
                ViewState.Enabled to textThemeColor,
                ViewState.Disabled to textColor,
            ),
            alphas = mapOf(
                ViewState.Disabled to if (!disabled) 0.3f else 0.6f,
            )
        )?.let {
            materialButton.setTextColor(it)
            materialButton.iconTint = it
        }

        theme.colorStateList(
            colors = mapOf(
                ViewState.Enabled to backgroundThemeColor,
                ViewState.Disabled to backgroundColor,
            ),
            alphas
        )?.let { materialButton.backgroundTintList = it }
    }
}
