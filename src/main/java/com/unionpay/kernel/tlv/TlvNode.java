/*
 * Decodes one tag-length-value element from a byte buffer into a tree: a constructed element gets
 * child nodes built by recursive calls, and a primitive one gets a copy of its value bytes.
 * TlvDecoder.parseHeader fills a two-short array with tag and length and returns the header size.
 * The constructor checks lengths against end and throws KernelException on an overrun.
 */
package com.unionpay.kernel.tlv;

import com.unionpay.kernel.error.ErrorInfo;
import com.unionpay.kernel.exception.KernelException;
import com.unionpay.kernel.exception.TlvDecodeException;

import java.util.Arrays;
import java.util.Vector;

public class TlvNode {

    public TlvNode(byte[] buf, int offset, int end, int level) throws KernelException, TlvDecodeException {
        children = null;
        // 嵌套超过 5 层时不再解析
        if (level > 5) {
            return;
        }
        if (end > buf.length) {
            throw new KernelException(ErrorInfo.PARSE_RESPONSE_ERROR);
        }
        short[] tagLen = new short[2];

        offset += TlvDecoder.parseHeader(buf, offset, tagLen);
        short parsedTag = tagLen[0];
        // A parsed tag equal to 0xFF ends the node the same way, leaving tag at 0.
        if (parsedTag == 0xFF) {
            return;
        }
        tag = parsedTag;
        short valueLength = tagLen[1];
        TlvDecoder.printTag(tag);
        // 首字节 bit6 置位表示构造型标签
        if (((((short) ((0xFF) & (tag >> 8))) == 0
                ? tag : (short) ((0xFF) & (tag >> 8))) &
                0x20)
                > 0) {
            // Reached when the test on the tag's first byte finds bit 0x20 set. For a one-byte tag
            // the high byte is zero, so the tag itself is tested; otherwise the high byte is
            // masked with 0xFF to drop sign extension. Example: 0x77 gives 0x77 & 0x20 = 0x20, so
            // it is constructed; -24778 (0x9F36) gives 0x9F, and 0x9F & 0x20 = 0, so it is
            // primitive.
            children = new Vector<TlvNode>();
            while (offset < end) {
                int headerLength = TlvDecoder.parseHeader(buf, offset, tagLen);
                valueLength = tagLen[1];
                // Children run up to end, the bound passed in, not up to this node's own parsed
                // length; each child gets its full range and parses its own header again from
                // offset.
                int childEnd = offset + headerLength + valueLength;
                if (valueLength < 0 || childEnd > end) {
                    throw new KernelException(ErrorInfo.PARSE_RESPONSE_ERROR);
                }
                children.add(new TlvNode(buf, offset, childEnd, level + 1));
                offset = childEnd;
            }
        } else {
            if (valueLength < 0 || offset + valueLength > end) {
                TlvDecoder.printTag(tag);
                throw new KernelException(ErrorInfo.PARSE_RESPONSE_ERROR);
            }
            // Copies the value bytes, so the node keeps no reference to buf.
            value = Arrays.copyOfRange(buf, offset, offset + valueLength);
        }
    }

    public short tag;
    public Vector<TlvNode> children;
    public byte[] value;
}
