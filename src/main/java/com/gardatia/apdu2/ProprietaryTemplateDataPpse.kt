/*
 * Wraps optional PPSE issuer data; clear wipes it and then drops the reference.
 */
package com.gardatia.apdu2

import com.gardatia.data.Clearable

data class ProprietaryTemplateDataPpse(var fciIssuerData: FciIssuerDataPpse?) : Clearable {

    private constructor() : this(null)

    override fun clear() {
        fciIssuerData?.clear()
        fciIssuerData = null
    }
}
