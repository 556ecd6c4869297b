/*
 * A themed button that wraps an inflated MaterialButton and colors it from the theme. The
 * background token comes from a style attribute with Base3 as default, and applyTheme uses one
 * color state list for both background tint and stroke, so the border matches the fill. Text uses
 * Base8 when enabled and when disabled, and the disabled state also carries the 0.3f entry.
 */
package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.s.lb.SecondaryButtonBinding
import com.stripe.cots.R

class SecondaryButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ThemedButton(context, attributeSet) {

    /**
     * A getter, so it reads materialButton on each access instead of holding its own reference.
     */
    override val button: Button get() = materialButton

    private val binding = SecondaryButtonBinding.inflate(LayoutInflater.from(context), this)
    val materialButton: MaterialButton = binding.button

    private val backgroundThemeColor = styleReader.getThemeColor(
        R.styleable.StripeSecondaryButton,
        R.styleable.StripeSecondaryButton_stripe_backgroundThemeColor,
        ThemeColor.Base3
    )

    init {
        applyDefaults()

        val textAppearance = styleReader.getStyleResource(
            R.styleable.StripeSecondaryButton,
            R.styleable.StripeSecondaryButton_stripe_textAppearance
        )
        // A resource id of 0 means no text appearance was set, so the button keeps its defaults.
        if (textAppearance != 0) {
            TextViewCompat.setTextAppearance(materialButton, textAppearance)
        }
    }

    override fun applyTheme(newTheme: Theme) {
        val textColor = newTheme.colorStateList(mapOf(
            ViewState.Enabled to ThemeColor.Base8,
            ViewState.Disabled to ThemeColor.Base8),
            mapOf(ViewState.Disabled to 0.3f))
        textColor?.let { materialButton.setTextColor(it) }

        val backgroundColor = newTheme.colorStateList(
            mapOf(
                ViewState.Enabled to backgroundThemeColor,
                ViewState.Disabled to backgroundThemeColor
            ))

        backgroundColor?.let {
            materialButton.backgroundTintList = it
            materialButton.strokeColor = it
        }
    }
}
