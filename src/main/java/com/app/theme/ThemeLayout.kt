/*
 * A FrameLayout that paints its own background from a UiTheme and passes that theme on to every
 * Themeable view beneath it. The theme comes from applyTheme, which caches it. Until then it comes
 * from a ThemeUtils.findTheme lookup. Each property that affects the background redraws as soon as
 * a theme can be resolved. updateBackground uses an explicit state list drawable first. Otherwise
 * it tints a rounded-all or rounded-top drawable, or sets a plain color, and then themes the
 * children.
 */
package com.app.theme

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.stripe.cots.R

internal class ThemeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Themeable {

    /**
     * Set only by applyTheme here; while null, resolveTheme falls back to ThemeUtils.findTheme on
     * every redraw.
     */
    var cachedStripeTheme: UiTheme? = null
        internal set

    var roundTopCorners = false
        set(value) {
            // Redraws only on a real change, whereas the translucency, drawable and color setters
            // below redraw on every assignment.
            if (field != value) {
                field = value
                resolveTheme()?.let { updateBackground(it) }
            }
        }

    var roundAllCorners = false
        set(value) {
            if (field != value) {
                field = value
                resolveTheme()?.let { updateBackground(it) }
            }
        }

    var applyTranslucencyToBackground = false
        set(value) {
            field = value
            resolveTheme()?.let { updateBackground(it) }
        }

    var backgroundThemeColorStateListDrawable: StateListDrawable? = null
        set(value) {
            field = value
            resolveTheme()?.let { updateBackground(it) }
        }

    var backgroundThemeColor: ThemeColor? = null
        set(value) {
            field = value
            resolveTheme()?.let { updateBackground(it) }
        }

    init {
        // When built from code attrs is null, so backgroundThemeColor stays null and
        // updateBackground falls back to ThemeColor.Base1; when set here, the setter already tries
        // a redraw during construction.
        attrs?.let {
            backgroundThemeColor = ThemeAttributeReader(context, it)
                .readThemeColor(
                    R.styleable.StripeThemeLayout,
                    R.styleable.StripeThemeLayout_stripe_backgroundThemeColor
                )
        }
    }

    /**
     * A theme given through applyTheme wins over the view-tree lookup.
     */
    private fun resolveTheme(): UiTheme? {
        return cachedStripeTheme ?: ThemeUtils.findTheme(this)
    }

    private fun updateBackground(theme: UiTheme) {
        // A state list drawable overrides every other background setting: color, translucency and
        // corners are all ignored.
        backgroundThemeColorStateListDrawable?.let { stateDrawable ->
            background = stateDrawable
        } ?: run {
            val backgroundColor = theme.defaultColor(
                color = backgroundThemeColor ?: ThemeColor.Base1
            )
            // If the theme yields no color the background is left as it was, but children are
            // still themed at the end.
            backgroundColor?.let { color ->
                val alpha = if (applyTranslucencyToBackground) 50 else 255
                // Alpha is on a 0–255 scale, so translucent means 50/255, about 20% opacity, and
                // otherwise fully opaque.
                val finalColor = ThemeUtils.withAlpha(color, alpha)
                // roundAllCorners is checked first, so it wins when both corner flags are true.
                when {
                    roundAllCorners -> {
                        // mutate gives this view its own drawable state, so setTint does not
                        // change other users of the same drawable resource.
                        ContextCompat.getDrawable(context, R.drawable.rounded_corners_all_background)?.mutate()?.apply {
                            setTint(finalColor)
                            background = this
                        }
                    }
                    roundTopCorners -> {
                        ContextCompat.getDrawable(context, R.drawable.rounded_corners_background)?.mutate()?.apply {
                            setTint(finalColor)
                            background = this
                        }
                    }
                    else -> {
                        setBackgroundColor(finalColor)
                    }
                }
            }
        }
        // Runs after any of the branches above, including the state list drawable case.
        applyThemeToChildren(this.children, theme)
    }

    /**
     * Walks all descendants depth first; a view that is both Themeable and a ViewGroup gets
     * applyTheme and its children are also visited here.
     */
    private fun applyThemeToChildren(children: Sequence<View>, theme: UiTheme) {
        children.forEach { view ->
            (view as? Themeable)?.applyTheme(theme)
            (view as? ViewGroup)?.let {
                applyThemeToChildren(it.children, theme)
            }
        }
    }

    /**
     * Caching lets later property setters redraw with this theme without another lookup.
     */
    override fun applyTheme(theme: UiTheme) {
        cachedStripeTheme = theme
        updateBackground(theme)
    }
}
