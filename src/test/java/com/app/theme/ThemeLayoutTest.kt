/*
 * Checks under Robolectric that a ThemeLayout built from an XML attribute naming the theme colour
 * base3 takes its background from that colour once applyTheme runs. A themed text view nested
 * inside a plain FrameLayout gets the same theme's text colour and can find that theme through
 * ThemeUtils. Changing the layout's translucency and corner flags afterwards rebuilds its
 * background.
 */
package com.app.theme

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import com.s.kt.ThemedTextView
import com.s.kt.materialContext
import com.s.kt.testTheme
import com.stripe.cots.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeLayoutTest {
    private val context = materialContext()

    @Test
    fun backgroundFollowsTheXmlColorAndTheThemeReachesNestedViews() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.stripe_backgroundThemeColor, "base3").build()
        val layout = ThemeLayout(context, attrs)
        val text = ThemedTextView(context)
        layout.addView(FrameLayout(context).apply { addView(text) })

        layout.applyTheme(testTheme)
        assertEquals(Color.parseColor("#E3E8EE"), (layout.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#3C4257"), text.currentTextColor)
        assertEquals(testTheme, ThemeUtils.findTheme(text))

        // Translucency keeps the RGB of the theme colour and sets its alpha to 0x32, so #E3E8EE
        // becomes #32E3E8EE.
        layout.applyTranslucencyToBackground = true
        assertEquals(Color.parseColor("#32E3E8EE"), (layout.background as ColorDrawable).color)
        // With rounded corners the background is no longer a plain ColorDrawable.
        layout.roundAllCorners = true
        assertFalse(layout.background is ColorDrawable)
    }
}
