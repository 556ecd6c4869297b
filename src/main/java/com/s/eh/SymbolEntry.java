/*
 * Mutable pairing of a char symbol with an int value.
 */
package com.s.eh;

public class SymbolEntry {

	public int value;
	public char symbol;
}
