/*
 * Exposes a PPSE selection's FCI template, which may be null, as SelectionData.
 */
package com.sdk.select

import com.galvevik.select.SelectionData
import com.gardatia.apdu2.FciTemplate

data class SelectPPSEResponseContent(
    override val fciTemplate: FciTemplate<*>?,
) : SelectionData
