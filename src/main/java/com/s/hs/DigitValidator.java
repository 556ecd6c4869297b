package com.s.hs;

import com.s.tags.Tag;

/**
 * This class is responsible to validate Numeric Value using the rule.
 */
public class DigitValidator extends AbstractLengthValidator
{

	public DigitValidator(String lengthStr)
	{
		super(lengthStr);
	}

	@Override
	public void validate(Tag _tag)
	{
		String data = _tag.getValue().toHex();
		// For an odd fixed length a leading 0 is not validated
		if (max % 2 != 0 && min == max && data.charAt(0) == '0')
		{
			data = data.substring(1);
		}

		if (data == null || !data.chars().allMatch(Character::isDigit) || !lengthRule.matches(data.length()))
		{
			throw new IllegalArgumentException("Data configured for " + _tag.getDescription()
					+ " is incorrect. Data should strictly contain only numeric characters");
		}
	}
}
