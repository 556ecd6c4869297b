/*
 * Root of a parsed response, with one field per outer template: the FCI template under 111, the
 * 77-format data as an EmvRecordData under 119, and the 80-format data as raw bytes under 128. By
 * TlvNode's bit-0x20 test, 111 (0x6F) and 119 (0x77) are constructed and 128 (0x80) is not,
 * matching nested types against a plain array.
 */
package com.unionpay.kernel.emv;

import com.unionpay.kernel.annotation.TlvTag;
import com.unionpay.kernel.common.TlvObject;

public class GpoResponse extends TlvObject {
    // fci模板
    @TlvTag(tag = 111)
    public FciTemplate fciTemplate;
    // gpo 数据77格式返回
    @TlvTag(tag = 119)
    public EmvRecordData gpoDataFormat77;
    // gpo 数据80格式返回
    @TlvTag(tag = 128)
    public byte[] gpoDataFormat80;

    public FciTemplate getFciTemplate() {
        return fciTemplate;
    }

    public void setFciTemplate(FciTemplate fciTemplate) {
        this.fciTemplate = fciTemplate;
    }

    public EmvRecordData getGpoDataFormat77() {
        return gpoDataFormat77;
    }

    public void setGpoDataFormat77(EmvRecordData gpoDataFormat77) {
        this.gpoDataFormat77 = gpoDataFormat77;
    }

    public byte[] getGpoDataFormat80() {
        return gpoDataFormat80;
    }

    public void setGpoDataFormat80(byte[] gpoDataFormat80) {
        this.gpoDataFormat80 = gpoDataFormat80;
    }
}
