/*
 * Every getter goes through the private read, which obtains a TypedArray for the stored
 * AttributeSet, applies one TypedArray accessor at one index and recycles the array before
 * returning. Single-attribute getters turn the attribute into a one-element styleable read at
 * index 0. The many alias names forward unchanged to a few base getters, so results depend only on
 * that base getter and its default.
 */
package com.s.kt

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

/**
 * Reads a view's XML attributes: one attribute alone (android.R.attr.x or R.attr.x), or one index
 * of a styleable (R.styleable.X, R.styleable.X_y). Theme colors are enum attributes whose values
 * are [ThemeColor] ordinals.
 */
class StyleReader(private val context: Context, private val attrs: AttributeSet?) {

    /**
     * Each call obtains and recycles its own TypedArray, so reading several attributes costs one
     * obtain per value. The finally recycles even when the lambda throws.
     */
    private fun <T> read(styleable: IntArray, index: Int, read: TypedArray.(Int) -> T): T {
        val array = context.obtainStyledAttributes(attrs, styleable)
        try {
            return array.read(index)
        } finally {
            array.recycle()
        }
    }

    /**
     * attr becomes the only entry of the styleable, so its value always sits at index 0.
     */
    private fun <T> read(attr: Int, read: TypedArray.(Int) -> T): T = read(intArrayOf(attr), 0, read)

    fun getString(attr: Int): String? = read(attr) { getString(it) }
    fun getText(attr: Int): CharSequence? = read(attr) { getText(it) }
    fun textAttribute(attr: Int) = getText(attr)
    fun getInt(attr: Int, default: Int): Int = read(attr) { getInt(it, default) }
    fun enumAttribute(attr: Int, default: Int) = getInt(attr, default)
    /**
     * The value is in whole pixels from getDimensionPixelSize, not a float dimension, and default
     * is taken as pixels too.
     */
    fun getDimension(attr: Int, default: Int): Int = read(attr) { getDimensionPixelSize(it, default) }
    fun dimensionAttribute(attr: Int, default: Int) = getDimension(attr, default)
    fun getBoolean(attr: Int, default: Boolean): Boolean = read(attr) { getBoolean(it, default) }
    fun booleanAttribute(attr: Int, default: Boolean) = getBoolean(attr, default)
    /**
     * 0 stands for an unset attribute, as no valid resource id is 0.
     */
    fun resourceAttribute(attr: Int): Int = read(attr) { getResourceId(it, 0) }

    fun getBoolean(styleable: IntArray, index: Int, default: Boolean): Boolean = read(styleable, index) { getBoolean(it, default) }
    fun getBooleanAt(styleable: IntArray, index: Int) = getBoolean(styleable, index, false)
    fun themingAttribute(styleable: IntArray, index: Int, default: Boolean) = getBoolean(styleable, index, default)
    fun getFloatAt(styleable: IntArray, index: Int, default: Float): Float = read(styleable, index) { getFloat(it, default) }
    fun getDimensionAt(styleable: IntArray, index: Int): Int = read(styleable, index) { getDimensionPixelSize(it, 0) }
    fun getInteger(styleable: IntArray, index: Int): Int = read(styleable, index) { getInt(it, 0) }
    fun intAttribute(styleable: IntArray, index: Int, default: Int): Int = read(styleable, index) { getInt(it, default) }
    fun getResourceId(styleable: IntArray, index: Int, default: Int = 0): Int = read(styleable, index) { getResourceId(it, default) }
    fun getResourceIdAt(styleable: IntArray, index: Int) = getResourceId(styleable, index)
    fun getDrawableResourceId(styleable: IntArray, index: Int) = getResourceId(styleable, index)
    fun getStyleResource(styleable: IntArray, index: Int) = getResourceId(styleable, index)

    /**
     * hasValue tells an unset attribute (null) apart from one set to ordinal 0 (Accent). A value
     * outside 0 until the entries count makes entries throw IndexOutOfBoundsException.
     */
    fun getThemeColorOrNull(styleable: IntArray, index: Int): ThemeColor? =
        read(styleable, index) { if (hasValue(it)) ThemeColor.entries[getInt(it, 0)] else null }
    fun optionalThemeColorAttribute(styleable: IntArray, index: Int) = getThemeColorOrNull(styleable, index)
    fun readThemeColor(styleable: IntArray, index: Int) = getThemeColorOrNull(styleable, index)
    /**
     * An unset attribute yields default, e.g. default Base8 returns Base8.
     */
    fun getThemeColor(styleable: IntArray, index: Int, default: ThemeColor) = getThemeColorOrNull(styleable, index) ?: default
    fun themeColorAttribute(styleable: IntArray, index: Int, default: ThemeColor) = getThemeColor(styleable, index, default)
    fun resolveToken(styleable: IntArray, index: Int, default: ThemeColor) = getThemeColor(styleable, index, default)
}
