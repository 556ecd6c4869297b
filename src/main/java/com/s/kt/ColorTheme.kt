/*
 * Holds seventeen theme colors as text and turns them into Android color values, color state lists
 * and state-list drawables. A lookup maps each ThemeColor to a stored string, or to a lighter or
 * darker pick between base1 and base9. A shared private helper applies per-state alpha, parses the
 * result, and feeds both the ColorStateList and the StateListDrawable builders. The class also
 * supports Parcelable round trips, with writes and reads in a fixed field order. Value-based
 * equals and hashCode cover the same fields.
 */
package com.s.kt

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcel
import android.os.Parcelable
import com.stripe.logwriter.AndroidLog
import kotlin.math.roundToInt

/**
 * Each field keeps its color as unparsed text; nothing is checked until a color is requested, so a
 * bad value only shows up as a logged parse failure or an exception at that point.
 */
class ColorTheme(
    private val accentColorValue: String,
    private val primaryColorValue: String,
    private val secondaryColorValue: String,
    private val disabledColorValue: String,
    private val successColorValue: String,
    private val warningColorValue: String,
    private val criticalColorValue: String,
    private val base1ColorValue: String,
    private val base2ColorValue: String,
    private val base3ColorValue: String,
    private val base4ColorValue: String,
    private val base5ColorValue: String,
    private val base6ColorValue: String,
    private val base7ColorValue: String,
    private val base8ColorValue: String,
    private val base9ColorValue: String,
    private val secondaryButtonBackgroundColorValue: String
) : Parcelable {

    /**
     * Reads the seventeen strings in the exact order writeToParcel writes them; reordering either
     * side swaps colors silently, and a null string makes the `!!` throw.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Both derived base colors recompute luminance on every call, parsing base1 and base9 each
     * time.
     */
    fun lighterBaseColor(): String = lighter(base1ColorValue, base9ColorValue)
    fun darkerBaseColor(): String = darker(base1ColorValue, base9ColorValue)

    /**
     * The write order here is the contract that the private parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accentColorValue)
        parcel.writeString(primaryColorValue)
        parcel.writeString(secondaryColorValue)
        parcel.writeString(disabledColorValue)
        parcel.writeString(successColorValue)
        parcel.writeString(warningColorValue)
        parcel.writeString(criticalColorValue)
        parcel.writeString(base1ColorValue)
        parcel.writeString(base2ColorValue)
        parcel.writeString(base3ColorValue)
        parcel.writeString(base4ColorValue)
        parcel.writeString(base5ColorValue)
        parcel.writeString(base6ColorValue)
        parcel.writeString(base7ColorValue)
        parcel.writeString(base8ColorValue)
        parcel.writeString(base9ColorValue)
        parcel.writeString(secondaryButtonBackgroundColorValue)
    }

    /**
     * Pairs each state's IntArray with a parsed ARGB int, in the map's iteration order, and
     * returns null when nothing could be parsed, including for an empty map.
     */
    private fun colorPairs(
        colors: Map<ViewState, ThemeColor>,
        alphas: Map<ViewState, Float>,
    ): List<Pair<IntArray, Int>>? {
        val list = mutableListOf<Pair<IntArray, Int>>()

        colors.forEach { (states, color) ->
            val hex = colorOf(color)
            // A state with no entry in alphas stays fully opaque.
            val alpha = alphas[states] ?: 1f
            val argb = withAlpha(hex, alpha)
            // Only the parse of the final ARGB string is inside this try; a failure is logged and
            // that state is dropped rather than aborting the whole list.
            val colorInt = try {
                Color.parseColor(argb)
            } catch (e: Throwable) {
                AndroidLog.e("StripeUiComponents", "Could not parse color: $argb.", e)
                null
            }
            colorInt?.let { list.add(states.states to it) }
        }

        // Null instead of an empty list lets callers return null with a single elvis.
        return list.takeIf { it.isNotEmpty() }
    }

    /**
     * Android picks the first state spec that matches, so the order of the colors map decides
     * precedence between overlapping states.
     */
    fun colorStateList(
        colors: Map<ViewState, ThemeColor>,
        alphas: Map<ViewState, Float> = mapOf(),
    ): ColorStateList? {
        val pairs = colorPairs(colors, alphas) ?: return null
        // unzip keeps states and colors index-aligned, which the ColorStateList constructor needs.
        val (states, colorInts) = pairs.unzip()
        return ColorStateList(states.toTypedArray(), colorInts.toIntArray())
    }

    /**
     * Same pairs as colorStateList, but each state gets its own ColorDrawable, so it can serve as
     * a background.
     */
    fun stateListDrawable(
        colors: Map<ViewState, ThemeColor>,
        alphas: Map<ViewState, Float>,
    ): StateListDrawable? {
        val pairs = colorPairs(colors, alphas) ?: return null
        val drawable = StateListDrawable()
        // States are added in list order, and StateListDrawable also uses the first match.
        for ((states, colorInt) in pairs) {
            drawable.addState(states, ColorDrawable(colorInt))
        }
        return drawable
    }

    /**
     * Builds a single-entry list under ViewState.Default, so only that state's spec is ever
     * matched.
     */
    fun colorStateList(
        color: ThemeColor,
        alpha: Float = 1f,
    ): ColorStateList? = colorStateList(
        colors = mapOf(ViewState.Default to color),
        alphas = mapOf(ViewState.Default to alpha)
    )

    /**
     * Yields null when the color string cannot be parsed, because the list is then null.
     */
    fun defaultColor(
        color: ThemeColor,
        alpha: Float = 1f,
    ): Int? = colorStateList(color, alpha)?.defaultColor

    /**
     * The when covers every ThemeColor branch the class handles; a new ThemeColor constant needs a
     * branch here to compile.
     */
    fun colorOf(color: ThemeColor): String =
        when (color) {
            ThemeColor.Accent -> accentColorValue
            ThemeColor.Primary -> primaryColorValue
            ThemeColor.Secondary -> secondaryColorValue
            ThemeColor.Disabled -> disabledColorValue
            ThemeColor.Success -> successColorValue
            ThemeColor.Warning -> warningColorValue
            ThemeColor.Critical -> criticalColorValue
            ThemeColor.Base1 -> base1ColorValue
            ThemeColor.Base2 -> base2ColorValue
            ThemeColor.Base3 -> base3ColorValue
            ThemeColor.Base4 -> base4ColorValue
            ThemeColor.Base5 -> base5ColorValue
            ThemeColor.Base6 -> base6ColorValue
            ThemeColor.Base7 -> base7ColorValue
            ThemeColor.Base8 -> base8ColorValue
            ThemeColor.Base9 -> base9ColorValue
            ThemeColor.SecondaryButtonBackground -> secondaryButtonBackgroundColorValue
            // These two are chosen at call time by comparing base1 with base9 through luminance.
            ThemeColor.LightestBase -> lighterBaseColor()
            ThemeColor.DarkestBase -> darkerBaseColor()
        }

    // Builds "#AARRGGBB" from the alpha fraction and the last six hex digits of the color.
    fun withAlpha(hex: String, alpha: Float): String {
        // The fraction is scaled to 0..255 and clamped, so out-of-range alphas saturate; for
        // example, 0.5 gives 127.5, which rounds to 128, which is "80", while 1.5 gives 383, which
        // is clamped to 255, which is "ff".
        val alphaHex = (255 * alpha)
            .roundToInt()
            .coerceIn(0, 255)
            .toString(16)
            .padStart(2, '0')
        // takeLast(6) keeps only RRGGBB, so an input like "#CC1A2B3C" loses its own alpha; for
        // example, "#1A2B3C" with alpha 0.02 gives 5, padded to "05", which yields "#051A2B3C".
        return "#${alphaHex}${hex.takeLast(6)}"
    }

    override fun toString(): String =
        "StripeTheme(accentColorValue=$accentColorValue, primaryColorValue=$primaryColorValue, " +
                "secondaryColorValue=$secondaryColorValue, disabledColorValue=$disabledColorValue, " +
                "successColorValue=$successColorValue, warningColorValue=$warningColorValue, " +
                "criticalColorValue=$criticalColorValue, base1ColorValue=$base1ColorValue, " +
                "base2ColorValue=$base2ColorValue, base3ColorValue=$base3ColorValue, " +
                "base4ColorValue=$base4ColorValue, base5ColorValue=$base5ColorValue, " +
                "base6ColorValue=$base6ColorValue, base7ColorValue=$base7ColorValue, " +
                "base8ColorValue=$base8ColorValue, base9ColorValue=$base9ColorValue, " +
                "secondaryButtonBackgroundColorValue=$secondaryButtonBackgroundColorValue)"

    /**
     * Uses the usual 31-multiplier fold over the same seventeen fields that equals compares,
     * keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result = accentColorValue.hashCode()
        result = 31 * result + primaryColorValue.hashCode()
        result = 31 * result + secondaryColorValue.hashCode()
        result = 31 * result + disabledColorValue.hashCode()
        result = 31 * result + successColorValue.hashCode()
        result = 31 * result + warningColorValue.hashCode()
        result = 31 * result + criticalColorValue.hashCode()
        result = 31 * result + base1ColorValue.hashCode()
        result = 31 * result + base2ColorValue.hashCode()
        result = 31 * result + base3ColorValue.hashCode()
        result = 31 * result + base4ColorValue.hashCode()
        result = 31 * result + base5ColorValue.hashCode()
        result = 31 * result + base6ColorValue.hashCode()
        result = 31 * result + base7ColorValue.hashCode()
        result = 31 * result + base8ColorValue.hashCode()
        result = 31 * result + base9ColorValue.hashCode()
        result = 31 * result + secondaryButtonBackgroundColorValue.hashCode()
        return result
    }

    /**
     * Compares raw strings, so colors that are equal in value but written differently, such as in
     * a different letter case, count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ColorTheme &&
                accentColorValue == other.accentColorValue &&
                primaryColorValue == other.primaryColorValue &&
                secondaryColorValue == other.secondaryColorValue &&
                disabledColorValue == other.disabledColorValue &&
                successColorValue == other.successColorValue &&
                warningColorValue == other.warningColorValue &&
                criticalColorValue == other.criticalColorValue &&
                base1ColorValue == other.base1ColorValue &&
                base2ColorValue == other.base2ColorValue &&
                base3ColorValue == other.base3ColorValue &&
                base4ColorValue == other.base4ColorValue &&
                base5ColorValue == other.base5ColorValue &&
                base6ColorValue == other.base6ColorValue &&
                base7ColorValue == other.base7ColorValue &&
                base8ColorValue == other.base8ColorValue &&
                base9ColorValue == other.base9ColorValue &&
                secondaryButtonBackgroundColorValue == other.secondaryButtonBackgroundColorValue
    }

    /**
     * Returns zero because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorTheme> {
            override fun createFromParcel(source: Parcel): ColorTheme = ColorTheme(source)
            override fun newArray(size: Int): Array<ColorTheme?> = arrayOfNulls(size)
        }

        /**
         * Built once with the companion, so every dark() call returns the same instance.
         */
        private val darkTheme: ColorTheme = ColorTheme(
            accentColorValue = "",
            primaryColorValue = "",
            secondaryColorValue = "",
            disabledColorValue = "",
            successColorValue = "",
            warningColorValue = "",
            criticalColorValue = "",
            base1ColorValue = "",
            base2ColorValue = "",
            base3ColorValue = "",
            base4ColorValue = "",
            base5ColorValue = "",
            base6ColorValue = "",
            base7ColorValue = "",
            base8ColorValue = "",
            base9ColorValue = "",
            secondaryButtonBackgroundColorValue = "",
        )

        private val lightTheme: ColorTheme = ColorTheme(
            accentColorValue = "",
            primaryColorValue = "",
            secondaryColorValue = "",
            disabledColorValue = "",
            successColorValue = "",
            warningColorValue = "",
            criticalColorValue = "",
            base1ColorValue = "",
            base2ColorValue = "",
            base3ColorValue = "",
            base4ColorValue = "",
            base5ColorValue = "",
            base6ColorValue = "",
            base7ColorValue = "",
            base8ColorValue = "",
            base9ColorValue = "",
            secondaryButtonBackgroundColorValue = "",
        )

        /**
         * Returns the shared instance rather than a copy.
         */
        fun dark(): ColorTheme = darkTheme

        fun light(): ColorTheme = lightTheme

        // Mean of the red, green and blue channels.
        private fun luminance(colorHex: String): Double {
            // parseColor throws IllegalArgumentException on text it cannot parse, and no catch is
            // made here or in lighter and darker.
            val color = Color.parseColor(colorHex)
            // Averages the raw 0..255 channel ints without weighting; for example, #808080
            // averages to 128.0 and #FF0000 averages to 85.0.
            return arrayOf(Color.red(color), Color.green(color), Color.blue(color)).average()
        }

        /**
         * Ties go to color2, because the comparison is strict.
         */
        fun lighter(color1: String, color2: String): String =
            if (luminance(color1) > luminance(color2)) color1 else color2

        /**
         * Ties also go to color2 here, so for equal luminance, lighter and darker return the same
         * string.
         */
        fun darker(color1: String, color2: String): String =
            if (luminance(color1) < luminance(color2)) color1 else color2
    }

}
