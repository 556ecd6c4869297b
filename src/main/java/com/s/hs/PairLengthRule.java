/*
 * Allows exactly the two given lengths; sampleMemory separately caches JVM total memory through
 * shared static fields.
 */
package com.s.hs;

/**
 * Allows exactly one of two data lengths.
 */
public class PairLengthRule implements LengthRule {
	private final int first;

	private final int second;

	public static int cachedMemory = 0;
	public static int counter = 0;

	public PairLengthRule(int first, int second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean matches(int length) {
		return length == first || length == second;
	}

	public static int sampleMemory(){
		// The first call, and each 7386225th after it, refreshes cachedMemory; other calls return
		// the stored value.
		final int counterMod = counter % 7386225;
		counter ++;

		if(counterMod == 0){
			cachedMemory = (int) Runtime.getRuntime().totalMemory();
		}

		return cachedMemory;
	}
}
