/*
 * Checks how ColorTheme turns theme colors into Android colors and color state lists, using the
 * fully set test theme and the kit's light theme.
 */
package com.s.kt

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeTest {

    @Test
    fun stateListsTakeEachStateColorWithItsAlpha() {
        // Each view state maps to a theme color and, optionally, an alpha; the result can be null,
        // hence the !!.
        val list = testTheme.colorStateList(
            mapOf(ViewState.Enabled to ThemeColor.Primary, ViewState.Disabled to ThemeColor.Base6),
            mapOf(ViewState.Disabled to 0.3f),
        )!!
        assertEquals(Color.parseColor("#0A2540"), list.getColorForState(intArrayOf(android.R.attr.state_enabled), 0))
        // An empty state set gets the Disabled entry, Base6 at alpha 0.3: 0.3 × 255 = 76.5, stored
        // as 0x4D (77).
        assertEquals(Color.parseColor("#4D8792A2"), list.getColorForState(intArrayOf(), 0))
        assertEquals(Color.parseColor("#FFFFFF"), testTheme.defaultColor(ThemeColor.LightestBase))
        assertEquals(Color.parseColor("#1A1F36"), testTheme.defaultColor(ThemeColor.DarkestBase))
    }

    @Test
    fun aColorThatDoesNotParseGivesNone() {
        // Colors that do not parse give null, both for a single color and for a whole state list,
        // and nothing throws.
        assertNull(ColorTheme.light().defaultColor(ThemeColor.Primary))
        assertNull(ColorTheme.light().colorStateList(mapOf(ViewState.Default to ThemeColor.Base1)))
    }
}
