package com.s.ed;

public final class ModeType {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    public static final int THIRD = 3;
    /** Application selection found no candidate to select. */
    public static final int SELECTION_FAILED = 4;
    /** No configured combination could be selected on a card without PPSE. */
    public static final int NO_CANDIDATES = 5;
    /** The card was not presented in time. */
    public static final int TIMEOUT = 6;
    /**
     * values() hands out a clone, so callers cannot alter this array.
     */
    private static final int[] VALUES = new int[]{1, 2, 3, 4, 5, 6};

    public static int[] values() {
        return VALUES.clone();
    }

    protected ModeType() {
    }
}
