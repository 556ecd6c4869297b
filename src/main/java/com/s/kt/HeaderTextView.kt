/*
 * Wraps an inflated header text view and sets it up once from style attributes: text, appearance,
 * gravity, auto-size, end ellipsizing, line limits and break strategy. Property initializers and
 * the init block run in source order, so the flags and the textColor token are ready before init
 * applies the appearance and theme. setTextAppearance reapplies the theme because an appearance
 * can bring its own text color. With ellipsizeEnd set, onMeasure caps maxLines to the lines that
 * fit the height.
 */
package com.s.kt

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.s.lb.HeaderBinding
import com.stripe.cots.R
import kotlin.math.min
import kotlin.properties.Delegates

class HeaderTextView(
    context: Context,
    attributeSet: AttributeSet?
) : ThemedLayout(context, attributeSet) {

    private val binding = HeaderBinding.inflate(LayoutInflater.from(context), this)
    private val textView = binding.headerView

    private var theme: Theme? = null

    private val autoSize = styleReader.getBoolean(
        R.styleable.StripeHeader, R.styleable.StripeHeader_stripe_autoSize, false
    )
    private val ellipsizeEnd = styleReader.getBoolean(
        R.styleable.StripeHeader, R.styleable.StripeHeader_stripe_ellipsizeEnd, false
    )
    /**
     * Int.MAX_VALUE marks a missing maxLines attribute, and maxLinesLimit relies on that sentinel.
     */
    private val maxLines = styleReader.getInt(android.R.attr.maxLines, Int.MAX_VALUE)

    var text: CharSequence? by Delegates.observable<CharSequence?>(null) { _, _, newValue ->
        textView.text = newValue
        // New text can change how many lines fit, so with end ellipsizing onMeasure must run
        // again.
        if (ellipsizeEnd) requestLayout()
    }

    var textColor by tokenProperty(
        R.styleable.StripeHeader,
        R.styleable.StripeHeader_stripe_textThemeColor,
        ThemeColor.Base9
    )

    init {
        text = styleReader.getText(android.R.attr.text)
        applyStyleAttributes()

        if (autoSize) {
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            // With no maxLines attribute the limit here is 1, so auto-size shrinks the text onto a
            // single line.
            textView.maxLines = maxLinesLimit()
        }

        textView.ellipsize = if (ellipsizeEnd) TextUtils.TruncateAt.END else null
        val breakStrategy = styleReader.getInt(android.R.attr.breakStrategy, -1)
        if (breakStrategy != -1) {
            textView.breakStrategy = breakStrategy
        }
    }

    override fun applyTheme(newTheme: Theme) {
        theme = newTheme
        // textColor is read here, which is why it is declared above the init block that reaches
        // this method through setTextAppearance.
        textView.setTextColor(newTheme.colorStateList(textColor))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ellipsizeEnd) {
            val limitLines = maxLinesLimit()
            val specMode = MeasureSpec.getMode(heightMeasureSpec)
            val specSize = when (specMode) {
                MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> {
                    // Example: AT_MOST 200 px with 10 px top and bottom padding leaves 180 px;
                    // with a 48 px line height that gives 3 lines. UNSPECIFIED gives MAX_VALUE and
                    // skips the cap.
                    MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
                }
                else -> Integer.MAX_VALUE
            }
            // Limit the lines to what fits into the available height so the text ends with an ellipsis
            if (textView.lineHeight > 0 && specSize < Int.MAX_VALUE) {
                val calculatedMaxLines = specSize / textView.lineHeight
                // Less than one line of height divides to 0, and maxLines is then left as it was
                // rather than set to zero.
                if (calculatedMaxLines > 0) {
                    textView.maxLines = min(calculatedMaxLines, limitLines)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun maxLinesLimit(): Int {
        return when {
            maxLines != Integer.MAX_VALUE -> maxLines
            autoSize -> 1
            else -> Integer.MAX_VALUE
        }
    }

    fun setTypeface(fontResId: Int) {
        textView.typeface = ResourcesCompat.getFont(context, fontResId)
    }

    fun setTextAppearance(resId: Int) {
        TextViewCompat.setTextAppearance(textView, resId)
        (theme ?: ThemeUtils.findTheme(this))?.let { currentTheme ->
            applyTheme(currentTheme)
        }
    }

    private fun applyStyleAttributes() {
        setTextAppearance(
            styleReader.getResourceId(
                R.styleable.StripeHeader,
                R.styleable.StripeHeader_stripe_textAppearance,
                R.style.Stripe_UiComponents_TextAppearance_Heading_Default
            )
        )

        val gravity = styleReader.getInt(android.R.attr.gravity, -1)
        if (gravity != -1) {
            textView.gravity = gravity
        }
    }

    companion object
}
