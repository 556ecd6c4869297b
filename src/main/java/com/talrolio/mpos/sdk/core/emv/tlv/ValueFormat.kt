package com.talrolio.mpos.sdk.core.emv.tlv

/**
 * How a data element's value is laid out, and so how it is padded or cut to a configured length.
 */
enum class ValueFormat {
    /** Numeric, BCD digits. */
    N,
    /** Compressed numeric, BCD digits left aligned and padded with F. */
    CN,
    RIGHT_ALIGN_USING_FILLER,
    RIGHT_ALIGN_USING_ZERO,
    UNKNOWN
}
