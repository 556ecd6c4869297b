/*
 * Checks compressed numeric data: the value's hex text, minus trailing F nibbles, must be all
 * digits and meet the length rule.
 */
package com.s.hs;

import com.s.tags.Tag;

/*
 * This class is responsible to validate for compress numeric data.
 */
public class NumericValidator extends AbstractLengthValidator
{

	public NumericValidator(String lengthStr)
	{
		super(lengthStr);
	}

	@Override
	public void validate(Tag _tag)
	{
		// If toHex gives "12345F", the regex trims it to "12345" and length 5 is checked.
		String data = _tag.getValue().toHex().replaceAll("F+$", "");
		if (!data.chars().allMatch(Character::isDigit) || !lengthRule.matches(data.length()))
		{
			throw new IllegalArgumentException("Data configured for " + _tag.getDescription()
					+ " is incorrect. Data should strictly contain only compressed numeric characters");
		}
	}
}
