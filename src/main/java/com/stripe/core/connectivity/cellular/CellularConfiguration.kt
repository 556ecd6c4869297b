/*
 * Holds one snapshot of a device's cellular identifiers and network state as an immutable value. A
 * companion factory builds a placeholder instance whose fields are blank or default.
 */
package com.stripe.core.connectivity.cellular

/**
 * As a data class, two configurations are equal when every field matches. Only parsedCellInfo and
 * the fields typed with a question mark may be null; the others always hold a value.
 */
data class CellularConfiguration(
    val iccid: String,
    val imei: String,
    val imsi: String,
    val meid: String,
    val carrierId: Int,
    val carrierName: String,
    val networkType: String,
    val networkOperator: String,
    val simOperator: String,
    val subscriberId: String,
    val parsedCellInfo: ParsedCellInfo?,
    val dataNetworkType: String,
    val roaming: Boolean,
    val simOperatorName: String?,
    val simSpecificCarrierId: Int?,
    val simSpecificCarrierName: String?,
    val networkCountryIso: String?,
    val simCountryIso: String?,
) {
    companion object {
        /**
         * Each call returns a new instance. Identifiers are empty strings, carrierId is 0, roaming
         * is false and nullable fields are null, while networkType and dataNetworkType get the
         * labels "None" and "Unknown".
         */
        fun createEmptyCellularConfiguration(): CellularConfiguration {
            return CellularConfiguration(
                iccid = "",
                imei = "",
                imsi = "",
                meid = "",
                carrierId = 0,
                carrierName = "",
                networkType = "None",
                networkOperator = "",
                simOperator = "",
                subscriberId = "",
                parsedCellInfo = null,
                dataNetworkType = "Unknown",
                roaming = false,
                simOperatorName = null,
                simSpecificCarrierId = null,
                simSpecificCarrierName = null,
                networkCountryIso = null,
                simCountryIso = null,
            )
        }
    }
}
