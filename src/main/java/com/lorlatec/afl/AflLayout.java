/*
 * Holds the fixed byte offsets, step size and bit masks used to split AFL entries.
 */
package com.lorlatec.afl;

public final class AflLayout {
    final int stepSize = 0x4;
    final int offsetOne = 0x1;
    final int maskOr = 0x4;
    final int mask = 0xf8;
    final int offsetTwo = 0x2;
    final int offsetThree = 0x3;
    final int shiftBits = 0x3;
}
