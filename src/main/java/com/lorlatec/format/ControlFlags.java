package com.lorlatec.format;

public final class ControlFlags {
	final int allFlags;
	int value;

	public ControlFlags() {
		allFlags = 0x000000ff;
	}
}
