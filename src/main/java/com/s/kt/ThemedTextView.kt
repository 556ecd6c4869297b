package com.s.kt

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text whose color comes from the theme (Base8). */
class ThemedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs), ThemeAware {

    override fun applyTheme(theme: ColorTheme) {
        theme.colorStateList(ThemeColor.Base8)?.let { setTextColor(it) }
    }
}
