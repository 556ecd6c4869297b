/*
 * Builds, once when the class loads, two int tables indexed by ValueFormat ordinal. The first maps
 * N to 1 and CN to 2; the second maps N to 1; every other entry stays 0. Each ordinal is obtained
 * by reflection, calling on the constant a no-argument method whose name decodeString writes into
 * a one-element array. A failure is unwrapped to its cause when it has one and rethrown unchecked
 * from the static initializer.
 */
package com.lorlatec.format;

public final class SwitchMaps {

	private static int keyOffset = 0;
	private static byte[] keyBytes = null;
	/**
	 * Sized to ValueFormat.values().length so that every constant's ordinal is a valid index.
	 */
	public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$ValueFormat;
	public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$ValueFormat$;

	static {
		try {
			// Must run first, because decodeString reads keyBytes, which initKeys sets.
			initKeys();
			$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$ValueFormat = new int[com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat.values().length];
			com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat formatN = com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat.N;
			done: {
				Throwable error;
				failed: {
					byte srcByte;
					byte dstByte;
					byte lengthByte;
					int ordinalN;
					// the ordinal is read through a method whose name is decoded at runtime
					try {
						// The same three decode arguments are reused for every lookup below, so
						// each call builds the same name.
						srcByte = (byte) 0;
						dstByte = (byte) srcByte;
						lengthByte = (byte) dstByte;
						Object[] output = new Object[1];
						decodeString(srcByte, dstByte, lengthByte, output);
						ordinalN = (Integer) com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat.class.getMethod((String) output[0], null)
								.invoke(formatN, null);
					} catch (Throwable caught) {
						error = caught;
						// Leaving the labelled block skips the remaining table entries and goes to
						// the cause-unwrapping code below.
						break failed;
					}
					$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$ValueFormat[ordinalN] = 1;
					com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat formatCn = com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat.CN;
					int ordinalCn;
					try {
						Object[] output = new Object[1];
						decodeString(srcByte, dstByte, lengthByte, output);
						ordinalCn = (Integer) com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat.class
								.getMethod((String) output[0], null).invoke(formatCn, null);
					} catch (Throwable caught) {
						error = caught;
						break failed;
					}
					$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$ValueFormat[ordinalCn] = 2;
					$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$ValueFormat$ = new int[com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat.values().length];
					com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat formatN2 = com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat.N;
					int ordinalN2;
					try {
						Object[] output = new Object[1];
						decodeString(srcByte, dstByte, lengthByte, output);
						ordinalN2 = (Integer) com.talrolio.mpos.sdk.core.emv.tlv.ValueFormat.class
								.getMethod((String) output[0], null).invoke(formatN2, null);
					} catch (Throwable caught) {
						error = caught;
						break failed;
					}
					SwitchMaps.$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$ValueFormat$[ordinalN2] = 1;
					break done;
				}
				// An InvocationTargetException from invoke carries the called method's own
				// exception as its cause, so that cause is thrown in preference to the wrapper.
				Throwable cause = error.getCause();
				if (cause != null) {
					throw cause;
				}
				throw error;
			}
		} catch (Throwable thrown) {
			// rethrow never returns normally; writing throw here only satisfies Java's flow rules
			// so the final fields count as definitely assigned.
			throw rethrow(thrown);
		}
	}

	static void initKeys() {
		keyBytes = new byte[] {};

		keyOffset = 227;

	}

	// Builds a string from the key table and writes it to output[0]
	private static void decodeString(byte byteSrcDecoding, byte byteDstDecoding, byte lengthByte, Object[] output) {

		byte[] byteIntArray = keyBytes;
		int sumValue = 111 - lengthByte * 3;
		int intByteOdd = byteDstDecoding * 3;
		int byteEvenicationIdx = 3 - byteSrcDecoding * 3;
		// The buffer length and last index both grow with byteDstDecoding, three bytes per unit on
		// top of a base of seven.
		byte destinationBuffer[] = new byte[intByteOdd + 7];
		int lastIndex = intByteOdd + 6;
		int bufferIndex;
		// When keyBytes is null, the starting sum is shifted by lastIndex - 1 before the loop.
		if (byteIntArray == null) {
			sumValue = lastIndex + sumValue - 1;
			bufferIndex = 0;
		} else {
			bufferIndex = 0;
		}

		while (true) {
			byteEvenicationIdx++;
			destinationBuffer[bufferIndex] = (byte) sumValue;
			int nextIndex = bufferIndex + 1;

			if (bufferIndex == lastIndex) {
				// This constructor sets each char's high byte to 0 and takes the buffer byte as
				// its low eight bits.
				output[0] = new String(destinationBuffer, 0);
				return;
			}
			// Each later byte is the running sum plus the next key byte minus one, so every output
			// byte depends on all the key bytes before it.
			sumValue = sumValue + byteIntArray[byteEvenicationIdx] - 1;
			bufferIndex = nextIndex;
		}
	}

	/**
	 * The unchecked cast to the inferred type parameter lets any Throwable, checked or not, leave
	 * a method that declares none.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
