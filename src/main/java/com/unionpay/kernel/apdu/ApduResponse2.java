/*
 * Wraps a raw response APDU whose last two bytes are the status word and whose earlier bytes are
 * the payload. The constructor rejects inputs shorter than two bytes, so both status bytes always
 * exist. The array is stored as given, without copying.
 */
package com.unionpay.kernel.apdu;

import com.unionpay.kernel.error.ErrorInfo;
import com.unionpay.kernel.exception.ApduException;

import java.util.Arrays;

public class ApduResponse2 {
    public final byte[] data;

    /**
     * 取SW1、SW2
     * @return
     */
    public byte[] getStatusBytes() {

        return new byte[]{
                (byte) (this.data[this.data.length - 2] & 0xFF),
                (byte) (this.data[this.data.length - 1] & 0xFF)
        };
    }

    /**
     * 构造一条APDU应答数据
     * @param data
     * @throws ApduException
     */
    public ApduResponse2(byte[] data) throws ApduException {

        if (data == null || data.length < 2) {
            throw new ApduException(ErrorInfo.NO_RESPONSE);

        } else {
            this.data = data;
        }
    }

    /**
     * 取两个字节的状态字
     * @return
     */
    public int getStatusWord() {

        // SW1 becomes the high byte, so a response ending 90 00 yields 0x9000.
        int sw1sw2 = ((this.data[(this.data.length - 2)] & 0xFF) << 8)
                | (this.data[(this.data.length - 1)] & 0xFF);
        return sw1sw2;
    }

    /**
     * 取数据域，除了两个字节的状态字的返回的payload数据
     * @return
     */
    public byte[] getPayload() {
        // A two-byte response yields an empty payload.
        return Arrays.copyOf(this.data, this.data.length - 2);
    }

}
