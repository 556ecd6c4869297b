package com.lorlatec.format;

public final class ControlFlags {
	final int allFlags;
	int value;

	public ControlFlags() {
		allFlags = 0x000000ff;
	}

	/** The byte a value is filled with when aligned to a longer length. */
	public int getFillerByte() {
		return allFlags;
	}

	/** Where a value too long is cut from. */
	public int getOffset() {
		return value;
	}
}
