package com.sdk.bits;

/** A byte of flags set by position, FIRST being b1. */
public class BitFlags extends com.sdk.bytes.ByteInfo {
    public enum Position { FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH }

    public BitFlags() {
        super((byte) 0);
    }

    public final void set(Position position, boolean on) {
        set(Bit.values()[position.ordinal()], on);
    }
}
