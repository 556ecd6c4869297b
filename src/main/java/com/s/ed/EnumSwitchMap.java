/*
 * Indexed by ModeType value minus one: FIRST gives 1, THIRD 2, SECOND 3, every other value 0.
 */
package com.s.ed;

public final class EnumSwitchMap {
    public static final int[] ORDINALS = new int[ModeType.values().length];
    static {
        ORDINALS[ModeType.FIRST - 1] = 1;
        ORDINALS[ModeType.THIRD - 1] = 2;
        ORDINALS[ModeType.SECOND - 1] = 3;
    }
}
