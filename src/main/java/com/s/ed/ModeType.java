package com.s.ed;

public final class ModeType {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    /**
     * values() hands out a clone, so callers cannot alter this array.
     */
    private static final int[] VALUES = new int[]{1, 2, 3};

    public static int[] values() {
        return VALUES.clone();
    }

    protected ModeType() {
    }
}
