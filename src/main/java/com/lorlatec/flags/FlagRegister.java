package com.lorlatec.flags;

/** A register of kernel flags, one byte (ByteInfo). */
public class FlagRegister extends com.sdk.bits.BitFlags {
}
