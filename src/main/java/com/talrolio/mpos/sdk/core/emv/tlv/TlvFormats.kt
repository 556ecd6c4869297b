package com.talrolio.mpos.sdk.core.emv.tlv

/** TlvValueFormat under the name FormatDataAction calls it by. */
typealias Connect = TlvValueFormat
