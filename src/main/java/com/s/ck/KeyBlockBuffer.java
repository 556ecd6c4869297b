/*
 * Mutable holder for a byte array; it starts empty and is replaced by assigning the field.
 */
package com.s.ck;

public final class KeyBlockBuffer {
    public byte[] bytes = new byte[0];
}
