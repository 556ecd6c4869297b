/*
 * Mutable holder of two char keys, each paired with an int value.
 */
package com.s.eh;

public class CharEntry {

	public char key;
	public int value;
	public char otherKey;
	public int otherValue;
}
