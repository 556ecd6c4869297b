package com.unionpay.kernel.tlv;

import com.unionpay.kernel.error.ErrorInfo;
import com.unionpay.kernel.exception.TlvDecodeException;

import java.util.logging.Logger;

/**
 * Reads BER-TLV headers with tags of one or two bytes, as the kernel's tags are held in a short.
 */
public class TlvDecoder {
    private static final Logger LOG = Logger.getLogger(TlvDecoder.class.getName());

    /**
     * Reads the tag and length at offset into tagLen[0] and tagLen[1] and returns the header's
     * size. A padding byte (00 or FF) reads as tag 0xFF of length 0 and size 1. A length beyond
     * 0x7FFF comes out negative.
     */
    public static int parseHeader(byte[] buf, int offset, short[] tagLen) throws TlvDecodeException {
        try {
            int i = offset;
            int tag = buf[i++] & 0xFF;
            if (tag == 0x00 || tag == 0xFF) {
                tagLen[0] = 0xFF;
                tagLen[1] = 0;
                return 1;
            }
            if ((tag & 0x1F) == 0x1F) {
                tag = (tag << 8) | (buf[i++] & 0xFF);
                if ((tag & 0x80) != 0) {
                    throw new TlvDecodeException(ErrorInfo.PARSE_RESPONSE_ERROR);
                }
            }
            int length = buf[i++] & 0xFF;
            if (length > 0x80 && length <= 0x82) {
                int count = length & 0x7F;
                length = 0;
                while (count-- > 0) {
                    length = (length << 8) | (buf[i++] & 0xFF);
                }
            } else if (length >= 0x80) {
                throw new TlvDecodeException(ErrorInfo.PARSE_RESPONSE_ERROR);
            }
            tagLen[0] = (short) tag;
            tagLen[1] = (short) length;
            return i - offset;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new TlvDecodeException(ErrorInfo.PARSE_RESPONSE_ERROR);
        }
    }

    /** Logs the tag being parsed (level FINE). */
    public static void printTag(short tag) {
        LOG.fine(() -> String.format("tag %X", tag & 0xFFFF));
    }
}
