/*
 * Three cryptogram kinds with one-byte codes; the 0x80 code is stored as the byte -128.
 */
package com.s.hn;

public enum CryptogramType {
    AAC(   0x00),
    ARQC(0x80),
    TC(    0x40);

    private final byte code;

    CryptogramType(int code) { this.code = (byte) code; }

    public final byte getCode() {return code;}
}
