/*
 * Accepts lengths from min to max, both ends included: with 2 and 4, lengths 2, 3 and 4 pass.
 */
package com.s.hs;

/**
 * Used for Ranges length
 */
public class RangeLengthRule implements LengthRule
{
	private final int min;

	private final int max;

	public RangeLengthRule(int minLength, int maxLength)
	{
		this.min = minLength;
		this.max = maxLength;
	}

	@Override
	public boolean matches(int length)
	{
		return length >= min && length <= max;
	}
}
