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
    /** Card data the kernel cannot go on with. */
    public static final int FAILURE = 7;
    /** The card cannot be processed here: the cardholder is sent to another interface. */
    public static final int FALLBACK = 8;
    /** A data object the card gave has the wrong format. */
    public static final int INVALID_DATA = 9;
    /** No cardholder verification could be chosen. */
    public static final int FAILED = 10;
    /** A flow finished as it should. */
    public static final int PRIMARY = 11;
    /**
     * values() hands out a clone, so callers cannot alter this array.
     */
    private static final int[] VALUES = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    public static int[] values() {
        return VALUES.clone();
    }

    protected ModeType() {
    }
}
