/*
 * Validates recovered data by comparing its key A, trailer and format, in that order, against
 * single-byte arrays fixed at construction. The first mismatch ends the checks, and only three
 * matches give true.
 */
package com.lorlatec.authentication;

import com.lorlatec.authdata.RecoveredData;

import java.util.Arrays;

public final class RecoveredDataCheck {
	private final byte[] firstBytes;
	private final byte[] secondBytes;
	private final byte[] thirdBytes;

	/**
	 * A value must be a one-byte array holding the expected byte; longer arrays or null never
	 * match.
	 */
	public final boolean matches(RecoveredData kernelReadyCheckResult) {
		boolean result;
		boolean allMatch;
		checks: {
			Object[] keyALogArgs = new Object[1];
			Object[] trailerLogArgs = new Object[1];
			byte[] keyA = kernelReadyCheckResult.getKeyA();
			boolean matched = Arrays.equals(keyA, this.secondBytes);
			if(!matched) {
				keyALogArgs[0] = keyA;
			}

			if(matched) {
				byte[] trailer = kernelReadyCheckResult.getTrailer();
				matched = Arrays.equals(trailer, this.thirdBytes);
				if(!matched) {
					trailerLogArgs[0] = trailer;
				}

				if(matched) {
					byte[] format = kernelReadyCheckResult.getFormat();
					matched = Arrays.equals(format, this.firstBytes);
					if(!matched) {
						Object[] formatLogArgs = {this.firstBytes, format};
					}

					allMatch = matched;
					break checks;
				}
			}

			allMatch = false;
		}

		if(allMatch) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Only the format byte varies per instance.
	 */
	public RecoveredDataCheck(byte protocolControl) {
		this.firstBytes = new byte[]{protocolControl};
		this.secondBytes = new byte[]{(byte) 106};
		this.thirdBytes = new byte[]{(byte)-68};
	}

}
