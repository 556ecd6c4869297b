package com.galvevik.select

import com.gardatia.apdu2.FciTemplate

/** The content of a SELECT PPSE answer: its FCI template. */
interface SelectionData {
    val fciTemplate: FciTemplate<*>?
}
