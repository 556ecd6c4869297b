/*
 * Checks a tag value's byte length against the rule built from the length string, a pair if it
 * holds a colon, else a range.
 */
package com.s.hs;

import com.s.tags.Tag;

/**
 * This class is responsible to validate length.
 */
public class LengthValidator extends AbstractLengthValidator
{
	public LengthValidator(String lengthStr)
	{
		super(lengthStr);
	}

	@Override
	public void validate(Tag _tag)
	{
		int length = _tag.getValue().length();
		// With "n2-4", min 2 and max 4 give a range, so a five-byte value throws.
		if (!lengthRule.matches(length))
		{
			String tagDesc = _tag.getDescription();
			throw new IllegalArgumentException(
					"Data configured for " + tagDesc + " is incorrect. Expected length of the data must be between "
							+ min + " and " + max + " but received Length = " + _tag.getValue().length());
		}
	}
}
