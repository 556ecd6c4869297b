/*
 * Rejects a tag value that is empty, whose ASCII text breaks the length rule, or that holds any
 * byte above 0x7F. Each failure throws IllegalArgumentException naming the tag description.
 */
package com.s.hs;

import com.s.data.TagValue;
import com.s.tags.Tag;

/**
 * This class is responsible to validate the ASCII data that should be strictly
 * containing ASCII data.
 */
public class AsciiValidator extends AbstractLengthValidator {

	public AsciiValidator(String lengthStr) {
		super(lengthStr);
	}

	@Override
	public void validate(Tag _tag) {
		String data = _tag.getValue().toAscii();
		if (data.isEmpty()) {
			String tagDesc = _tag.getDescription();
			throw new IllegalArgumentException("Data configured for " + tagDesc + " is incorrect. Data should not be empty.");
		}
		// Length is counted on the toAscii text, not on the byte count.
		if (!lengthRule.matches(data.length())) {
			String tagDesc = _tag.getDescription();
			throw new IllegalArgumentException("Data configured for " + tagDesc + " is incorrect. Data should strictly contain only alphanumeric and special characters");
		}

		final TagValue value = _tag.getValue();

		for (int idx=0;idx<value.length();idx++){
			// The mask keeps the low eight bits, so a byte read as negative counts as 128 to 255
			// and is rejected.
			if ((value.byteAt(idx) & 0xFF) > 0x7F)
			{
				String tagDesc = _tag.getDescription();
				throw new IllegalArgumentException("Data configured for " + tagDesc + " is incorrect. Data should strictly contain only alphanumeric and special characters");
			}
		}
	}
}
