/*
 * Holds one shared constant, a six-byte array in which every byte is 0x99.
 */
package com.gardatia.constants;

public abstract class ByteConstants {
    public static final byte[] PADDING = { (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99 };
}
