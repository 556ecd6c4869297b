package com.s.hs;

/**
 * This class is abstract class for the length based validators and it initialize values of
 * minimum length and maximum length.
 */
public abstract class AbstractLengthValidator implements Validator
{
	protected int min;

	protected int max;

	protected LengthRule lengthRule;

	protected AbstractLengthValidator(String lengthStr)
	{
		this.min = LengthSpec.getMinLength(lengthStr);
		this.max = LengthSpec.getMaxLength(lengthStr);
		if (lengthStr.contains(":"))
		{
			lengthRule = new PairLengthRule(min, max);
		}
		else
		{
			lengthRule = new RangeLengthRule(min, max);
		}
	}
}
