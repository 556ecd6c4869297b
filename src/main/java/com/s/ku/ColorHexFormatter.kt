package com.s.ku

import android.content.res.ColorStateList

internal object ColorHexFormatter {

    // Default color of the list as "#RRGGBB", alpha dropped
    fun toHexString(list: ColorStateList): String {
        val defaultColor = list.defaultColor
        // Masking keeps only the RGB bits, e.g. 0x80FF0000 gives "#FF0000".
        val alpha = defaultColor and 0x00FF_FFFF
        return "#%06X".format(alpha)
    }
}
