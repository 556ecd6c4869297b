/*
 * Rejects a tag value whose byte length is not a whole multiple of the given number, throwing
 * IllegalArgumentException naming the tag.
 */
package com.s.hs;

import com.s.tags.Tag;

/**
 * This class is responsible to validate Multiple length.
 */
public class MultipleValidator implements Validator
{
	private final int multiple;

	public MultipleValidator(final int multiple)
	{
		this.multiple = multiple;
	}

	@Override
	public void validate(Tag _tag)
	{
		final int length = _tag.getValue().length();
		// An empty value passes, since 0 % n is 0; with multiple 8, length 12 leaves 4 and fails.
		if (length % this.multiple != 0)
		{
			String tagDesc = _tag.getDescription();
			throw new IllegalArgumentException("Data configured for " + tagDesc
					+ " is incorrect. Data should strictly be in multiple of " + this.multiple);
		}
	}
}
