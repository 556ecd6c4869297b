/*
 * Mutable holder for optional terminal transaction qualifiers and a contactless
 * floor-limit-exceeded flag, both unset by default.
 */
package com.talrolio.mpos.sdk.data.external

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers

data class PreProcessingIndicatorData(
    var terminalTransactionQualifiers: TerminalTransactionQualifiers? = null,
    var readerContactlessFloorLimitExceeded: Boolean = false
)
