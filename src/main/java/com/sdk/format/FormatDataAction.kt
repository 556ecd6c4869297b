/*
 * For each profile whose header is not fixed, reads the card TLV for the header tag and fits its
 * content to the header length. Whether it pads or cuts, and from which side, depends on the value
 * format that EmvTag gives for that tag. The result becomes the profile value, and the flow
 * proceeds once every profile is handled.
 */
package com.sdk.format

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.core.emv.tlv.TlvValueFormat
import com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat
import com.sdk.flow.FlowAction
import com.sdk.flow.FlowContext

/**
 * Fits the card value of every profile that is not fixed to the length configured in its header.
 */
class FormatDataAction private constructor(private val flags: ControlFlags) : FlowAction {

    /**
     * The public constructor uses default ControlFlags, which supply the offset and the filler
     * byte used below.
     */
    constructor(): this(ControlFlags())

    override fun execute(context: FlowContext) {
        context.processingData.profiles().forEachProfile { profile ->
            if (!profile.header.isFixed) {
                val header = profile.header
                // get the original tag from card data
                var tlv = context.processingData.getTlv(header.tag)
                if (tlv != null) {
                    // construct from parsed byte array, default to a UNKNOWN type
                    val originalTag = tlv.tag
                    // The format is found by matching the TLV's hex tag against all EmvTag values;
                    // a tag with no match is UNKNOWN and takes the else branches.
                    val originalTlv = TlvValueFormat(tlv, EmvTag.values().firstOrNull { it.hexTag() == originalTag }?.format() ?: ValueFormat.UNKNOWN)
                    // Elvis binds tighter than !=, so null content counts as size flags.offset;
                    // both that case and a size equal to the offset fall to the branch that writes
                    // header.length zero bytes.
                    if (tlv.content?.size ?: flags.offset != flags.offset) {
                        // When the length already equals header.length, neither branch runs and
                        // the content is kept unchanged.
                        if (tlv.length < header.length) {
                            when (originalTlv.format()) {
                                ValueFormat.RIGHT_ALIGN_USING_ZERO -> {
                                    tlv = originalTlv.tlv()
                                    // resize and shift to the right
                                    val content = ByteArray(header.length)
                                    // The destination offset is size minus length; with
                                    // header.length 6 and a 4-byte value, the bytes land at
                                    // indices 2 to 5 after two leading zeros.
                                    tlv.content?.copyInto(content, content.lastIndex - (tlv.length - 1))
                                    tlv.content = content
                                }
                                ValueFormat.RIGHT_ALIGN_USING_FILLER -> {
                                    tlv = originalTlv.tlv()
                                    // resize, shift to the right, fill with filler byte
                                    val content = ByteArray(header.length)
                                    // The fill covers the indices before that offset, so in the
                                    // same example indices 0 and 1 get the filler byte.
                                    content.fill(flags.fillerByte.toByte(), toIndex = content.lastIndex - (tlv.length - 1))
                                    tlv.content?.copyInto(content, content.lastIndex - (tlv.length - 1))
                                    tlv.content = content
                                }
                                // resize
                                else -> {
                                    tlv = originalTlv.tlv()
                                    val content = ByteArray(header.length)
                                    // Other formats are left-aligned, so the padding is trailing
                                    // zeros.
                                    tlv.content?.copyInto(content)
                                    tlv.content = content
                                }
                            }
                        } else if (tlv.length > header.length) {
                            when (originalTlv.format()) {
                                ValueFormat.RIGHT_ALIGN_USING_FILLER -> {
                                    tlv = originalTlv.tlv()
                                    // keep the trailing bytes
                                    tlv.content = tlv.content?.copyOfRange(tlv.content?.size?.minus(header.length)!!, tlv.content?.size!!)
                                }
                                else -> {
                                    tlv = originalTlv.tlv()
                                    // keep the bytes from the configured offset
                                    tlv.content = tlv.content?.copyOfRange(flags.offset, header.length)
                                }
                            }
                        }
                    } else {
                        // create empty byte string
                        originalTlv.tlv().content = ByteArray(header.length)
                        tlv = originalTlv.tlv()
                    }
                } else {
                    // With no card TLV for the tag, the profile still gets header.length zero
                    // bytes.
                    tlv = Tlv(header.tag, ByteArray(header.length))
                }

                profile.value = tlv.content
            }
        }
        context.proceed()
    }
}
