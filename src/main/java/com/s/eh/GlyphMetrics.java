/*
 * Mutable record of two chars and five int measures in public fields.
 */
package com.s.eh;

public class GlyphMetrics {

	public int height;
	public char glyph;
	public int width;
	public int ascent;
	public char altGlyph;
	public int depth;
	public int weight;
}
