package com.sdk.carddata

import com.sdk.bytes.ByteInfo
import com.sdk.construct.ByteConstruct

/**
 * The card's Application Usage Control (tag 9F07), two bytes: where and for what the card may be
 * used. Empty when the card gave none.
 */
class ApplicationUsageControl(bytes: ByteArray?) : ByteConstruct(bytes, 2) {
    private fun bit(index: Int, bit: ByteInfo.Bit) = getByteInfoList()[index].isSet(bit)

    @JvmField val domesticGoods = bit(0, ByteInfo.Bit.SIXTH)
    @JvmField val internationalGoods = bit(0, ByteInfo.Bit.FIFTH)
    @JvmField val domesticServices = bit(0, ByteInfo.Bit.FOURTH)
    @JvmField val internationalServices = bit(0, ByteInfo.Bit.THIRD)
    /** Valid at terminals other than ATMs. */
    @JvmField val allowed = bit(0, ByteInfo.Bit.FIRST)
    @JvmField val domesticCashback = bit(1, ByteInfo.Bit.EIGHTH)
    @JvmField val internationalCashback = bit(1, ByteInfo.Bit.SEVENTH)
}
