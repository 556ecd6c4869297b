/*
 * Shared base for themed views that host one inner button. It copies enabled state, text and
 * corner radius from styling onto that button and keeps the button's enabled state in step with
 * the container.
 */
package com.s.kt

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.google.android.material.button.MaterialButton
import com.stripe.cots.R

sealed class ButtonBase(
  context: Context,
  attrs: AttributeSet?
) : ThemedView(context, attrs) {

  abstract val button: Button

  /**
   * Subclasses call this once their button is bound. The container is made clickable and the inner
   * button is not, so taps are handled by the outer view.
   */
  protected fun applyDefaults() {
    val enabled2 = styleReader.getBoolean(android.R.attr.enabled, true)
    val text2 = styleReader.getString(android.R.attr.text)

    isClickable = true
    button.isClickable = false
    isEnabled = enabled2
    button.isEnabled = enabled2
    // Styled text is used only when the button has no non-blank text of its own.
    if (button.text == null || button.text.isNullOrBlank()) { button.text = text2 }

    (button as? MaterialButton)?.let {
      styleReader.getDimension(R.attr.stripe_cornerRadius, -1).takeIf { corner -> corner != -1 }?.let { corner ->
        it.cornerRadius = corner
      }
    }
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    button.isEnabled = enabled
  }

  fun setText(text: CharSequence?) { button.text = text }
  fun setText(text: Int) { button.setText(text) }
}
