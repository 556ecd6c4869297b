package com.s.hs;

/**
 * This class is responsible to provide the length spec {min:max} information.
 */
public class LengthSpec
{
	private LengthSpec()
	{
		super();
	}
	
	/*
	 * Returns the minimum length written after the format letters.
	 */
	public static int getMinLength(String lengthStr)
	{
		int lengthValueIndex = getFormatLetters(lengthStr).length();
		//To handle for Var. length (no length given)
		if(lengthValueIndex == lengthStr.length())
		{
			return 0;
		}
		String lengthValue = lengthStr.substring(lengthValueIndex);
		if (lengthValue.contains("-"))
		{
			return Integer.parseInt(lengthValue.split("-")[0]);
		}
		else if (lengthValue.contains(":"))
		{
			return Integer.parseInt(lengthValue.split(":")[0]);
		}
		return Integer.parseInt(lengthValue);
	}
	
	public static String getFormatLetters(String lengthStr)
	{
		StringBuilder lengthValue = new StringBuilder();
		for( int idx= 0; idx < lengthStr.length();idx++)
		{
			if(Character.isAlphabetic(lengthStr.charAt(idx)))
			{
				lengthValue.append(lengthStr.charAt(idx));
			}
		}
		return lengthValue.toString();
	}

	public static int getMaxLength(String lengthStr)
	{
		int lengthValueIndex = getFormatLetters(lengthStr).length();
		//To handle for Var. length (no length given)
		if(lengthValueIndex == lengthStr.length())
		{
			return 255;
		}
		String lengthValue = lengthStr.substring(lengthValueIndex);
		if (lengthValue.contains("-"))
		{
			return Integer.parseInt(lengthValue.split("-")[1]);
		}
		else if (lengthValue.contains(":"))
		{
			return Integer.parseInt(lengthValue.split(":")[1]);
		}
		return Integer.parseInt(lengthValue);
	}
}
