/*
 * Wraps an ImageView in a themed layout, reading its image, scale type, accessibility importance
 * and content description from style attributes, and tints it with foreground and background
 * colors taken from a ViewTheme. applyTheme stores the resolved colors and applyTint reuses them,
 * so setImageResource can retint a new image without a new theme. Before any theme is applied, the
 * stored colors are null. The outer layout is hidden from accessibility, and its content
 * description is passed on to the inner ImageView.
 */
package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.stripe.cots.R

internal class ThemedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ThemedLayout(context, attrs) {

    private val binding = com.s.lb.ImageViewBinding.inflate(LayoutInflater.from(context), this)
    private val imageView = binding.imageView
    private val contentDescriptionText = styleReader.textAttribute(android.R.attr.contentDescription)

    var foregroundThemeColor by tokenProperty(
        R.styleable.StripeImageView,
        R.styleable.StripeImageView_stripe_foregroundThemeColor,
        ThemeColor.Base7,
    )

    var backgroundThemeColor by tokenProperty(
        R.styleable.StripeImageView,
        R.styleable.StripeImageView_stripe_backgroundThemeColor,
        ThemeColor.Base3,
    )

    var allowForegroundTheming by themeProperty(true)
    var allowBackgroundTheming by themeProperty(true)

    private var foregroundColor: Int? = null
    private var backgroundColor: Int? = null

    init {
        // Disables the view itself, and only the ImageView will be used for accessibility.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        imageView.importantForAccessibility = styleReader.intAttribute(
            R.styleable.StripeImageView,
            R.styleable.StripeImageView_android_importantForAccessibility,
            View.IMPORTANT_FOR_ACCESSIBILITY_YES,
        )
        setImageResource(styleReader.resourceAttribute(android.R.attr.src))
        contentDescription = contentDescriptionText

        val scaleTypeOrdinal = styleReader.enumAttribute(android.R.attr.scaleType, -1)
        if (scaleTypeOrdinal != -1) {
            // -1 means no scale type was set. Otherwise the value indexes ScaleType.entries by
            // position, so 3 selects FIT_CENTER, and the value must follow the enum's declaration
            // order.
            imageView.scaleType = ImageView.ScaleType.entries[scaleTypeOrdinal]
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Sets the description right away instead of waiting for a layout pass.
        imageView.contentDescription = contentDescriptionText
    }

    fun setImageResource(resId: Int) {
        imageView.setImageResource(resId)
        applyTint()
    }

    override fun setContentDescription(description: CharSequence?) {
        // Applied to the ImageView on the next layout pass.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                p1: Int,
                p2: Int,
                p3: Int,
                p4: Int,
                p5: Int,
                p6: Int,
                p7: Int,
                p8: Int,
            ) {
                view.removeOnLayoutChangeListener(this)
                imageView.contentDescription = description
            }
        })
    }

    override fun applyTheme(theme: ViewTheme) {
        foregroundColor = theme.defaultColor(foregroundThemeColor)
        backgroundColor = theme.defaultColor(backgroundThemeColor)
        applyTint()
    }

    private fun applyTint() {
        // Each color is passed as null when its allow flag is false or when no theme has been
        // applied yet.
        ImageTint.tintImage(
            imageView,
            foregroundColor = foregroundColor?.takeIf { allowForegroundTheming },
            backgroundColor = backgroundColor?.takeIf { allowBackgroundTheming },
        )
    }
}
