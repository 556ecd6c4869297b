package com.sdk.select

import com.sdk.model.DataElement
import com.gardatia.apdu2.FciTemplate

/**
 * Holds only the FCI template element, with no raw response bytes.
 */
data class SelectPPSEResponseContent(
    val fciTemplate: DataElement<FciTemplate>,
)
