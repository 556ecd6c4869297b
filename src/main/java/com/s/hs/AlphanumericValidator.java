package com.s.hs;

import com.s.tags.Tag;

/**
 * This class is responsible to validate Alphanumeric Value.
 */
public class AlphanumericValidator extends AbstractLengthValidator
{

	public AlphanumericValidator(String lengthStr)
	{
		super(lengthStr);
	}

	@Override
	public void validate(Tag _tag)
	{
		String data = _tag.getValue().toAscii();
		boolean dataValid = data.chars().allMatch(Character::isLetterOrDigit);
		
		//If compress numeric type is configured we skip character validation
		if (!lengthRule.matches(data.length()) || (!_tag.getValue().isCompressedNumeric() && !dataValid))
		{
			String tagDesc = _tag.getDescription();
			throw new IllegalArgumentException("Data configured for " + tagDesc
					+ " is incorrect. Data should strictly contain only alphanumeric characters");
		}
	}
}
