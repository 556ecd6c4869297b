/*
 * Wraps one text view. At construction it reads gravity, text size, line limits, ellipsizing, font
 * and break strategy from XML styling. Text whose "link" annotations become tappable spans is
 * reported to a listener. Setting text goes through applyText, which linkifies spanned input and
 * enables link movement, while plain input clears it. The link tint depends on the theme:
 * applyTheme stores the secondary color and re-applies the current text, so the tint reaches links
 * built earlier.
 */
package com.s.kt

import android.content.Context
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.s.lb.BodyBinding as BodyViewBinding
import com.stripe.cots.R

class BodyView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ThemedView(context, attrs) {

  /**
   * Receives the zero-based position of the tapped link among the link annotations, plus that
   * annotation's url.
   */
  fun interface LinkClickListener {
    fun onLinkClicked(id: Int, url: String)
  }

  private val binding = BodyViewBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Defaults to a no-op, so taps that come before a listener is set are ignored.
   */
  var linkClickListener: LinkClickListener = LinkClickListener { _, _ -> }

  private val bodyView = binding.bodyView

  /**
   * Each assignment, including the one in init, re-renders at once. The backing field keeps the
   * raw value so applyTheme can render it again.
   */
  var text: CharSequence? = null
    set(value) {
      field = value
      this.applyText(value)
    }
  var hint: CharSequence? = null
    set(value) {
      field = value
      this.applyHint(value)
    }
  /**
   * Null until applyTheme runs, so links rendered before then get no color span.
   */
  private var linkColor: Int? = null

  init {
    text = styleReader.getString(android.R.attr.text)
    hint = styleReader.getString(android.R.attr.hint)

    // -1 marks an attribute left unset, and the text view then keeps its own default.
    styleReader.getInt(android.R.attr.gravity, -1).takeIf { it != -1 }?.let {
      bodyView.gravity = it
    }
    styleReader.getDimension(android.R.attr.textSize, -1).takeIf { it != -1 }?.let {
      // The dimension is already in pixels, hence COMPLEX_UNIT_PX rather than a scaled unit.
      bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
    }
    // Auto-size sets maxLines to 1 when none is styled. An explicit maxLines read just below
    // overwrites it either way.
    if (styleReader.getBoolean(R.attr.stripe_autoSize, false)) {
      bodyView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
      bodyView.maxLines = styleReader.getInt(android.R.attr.maxLines, 1)
    }
    styleReader.getInt(android.R.attr.maxLines, -1).takeIf { it != -1 }?.let {
      bodyView.maxLines = it
    }
    // When the flag is absent, ellipsizing is set to null rather than left at the text view's
    // default.
    bodyView.ellipsize = if (styleReader.getBoolean(R.attr.stripe_ellipsizeEnd, false)) TextUtils.TruncateAt.END else null
    if (styleReader.getBoolean(R.attr.stripe_useMediumFont, false)) {
      bodyView.typeface = resources.getFont(R.font.inter_medium)
    }
    styleReader.getInt(android.R.attr.breakStrategy, -1).takeIf { it != -1 }?.let {
      bodyView.breakStrategy = it
    }
  }

  private fun applyText(value: CharSequence?) {
    when (value) {
      is SpannableString -> {
        bodyView.text = linkify(value)
        bodyView.movementMethod = LinkMovementMethod.getInstance()
      }
      is SpannedString -> {
        // SpannedString cannot take new spans, so it is copied into a SpannableString first.
        bodyView.text = linkify(SpannableString(value))
        bodyView.movementMethod = LinkMovementMethod.getInstance()
      }
      else -> {
        // Plain text carries no annotations. Dropping the movement method stops the view from
        // handling link taps.
        bodyView.text = value
        bodyView.movementMethod = null
      }
    }
    bodyView.requestLayout()
  }

  private fun applyHint(value: CharSequence?) {
    bodyView.hint = value
  }

  private inner class LinkSpan(
    private val index: Int,
    private val url: String
  ) : ClickableSpan() {
    override fun onClick(widget: View) {
      linkClickListener.onLinkClicked(index, url)
    }

    /**
     * Underline is turned off, so a link is set apart only by the color span, and only once a link
     * color is known.
     */
    override fun updateDrawState(ds: TextPaint) {
      ds.isUnderlineText = false
    }
  }

  // Annotation spans whose key is "link" become clickable, tinted with the link color once known;
  // the annotation's value is the url.
  private fun linkify(value: SpannableString): SpannableString {
    // Positions are read from a snapshot copy, so adding spans to value does not disturb the
    // lookup. Indexes count only link annotations: for annotations [link, bold, link], the two
    // links get 0 and 1.
    val spString = SpannedString.valueOf(value)
    val annotationArray = spString.getSpans(0, spString.length, Annotation::class.java)
    annotationArray?.toList().orEmpty().filter { a ->
      a.key == "link"
    }.forEachIndexed { index, annotation ->
      value.setSpan(
        LinkSpan(index, annotation.value),
        spString.getSpanStart(annotation),
        spString.getSpanEnd(annotation),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      linkColor?.let {
        value.setSpan(
          ForegroundColorSpan(it),
          spString.getSpanStart(annotation),
          spString.getSpanEnd(annotation),
          0
        )
      }
    }
    return value
  }

  var textColor by tokenProperty(
    R.styleable.StripeBodyView,
    R.styleable.StripeBodyView_stripe_textThemeColor,
    ThemeToken.Base7
  )

  var hintColor by tokenProperty(
    R.styleable.StripeBodyView,
    R.styleable.StripeBodyView_stripe_hintThemeColor,
    ThemeToken.Base6
  )

  override fun applyTheme(theme: Theme) {
    theme.defaultColor(textColor)?.let { bodyView.setTextColor(it) }
    theme.defaultColor(hintColor)?.let { bodyView.setHintTextColor(it) }
    linkColor = theme.defaultColor(ThemeToken.Secondary)
    // Re-running applyText after storing linkColor is what tints links created before the theme
    // arrived.
    applyText(text)
  }

  companion object
}
