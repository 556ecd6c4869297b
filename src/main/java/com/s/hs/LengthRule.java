package com.s.hs;

/**
 * LengthRule is used to determine length related issues. It is a interface
 * implemented by other classes.
 */
public interface LengthRule
{
	/**
	 * Returns whether the given length is allowed.
	 */
	boolean matches(int l);
}
