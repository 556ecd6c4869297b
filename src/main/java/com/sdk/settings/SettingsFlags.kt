package com.sdk.settings

import com.sdk.bytes.ByteInfo

/** The bits of the terminal's settings flags (a ByteInfo). */
object SettingsFlags {
    object Bit {
        @JvmField val EIGHTH = ByteInfo.Bit.EIGHTH
    }
}
