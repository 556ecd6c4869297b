/*
 * Holds the card result tag 0xDF8115 and maps each byte to a typed view: three result enums, a
 * short value and a display message. Each getter and setter reads or writes its bytes in place on
 * the shared value. toString joins the five parts, turning each enum into text through enumText,
 * which calls an Enum method whose name comes from decode. decode builds that name char by char
 * with mixChar and advance, which call methods fetched from MethodCache by numeric id and resolved
 * when the cache returns null.
 */
package com.gardatia.tags;

import com.s.data.ByteUtils;
import com.s.data.TagValue;
import com.s.result.ActivationResult;
import com.s.result.DataFormatResult;
import com.s.hn.DisplayMessage;
import com.s.hn.TransactionResult;
import com.s.runtime.MethodCache;
import com.s.strings.DecodeState;

import java.lang.reflect.Method;

/*
 * Six byte tag: result codes in bytes 0 to 2, a short value in bytes 3 and 4
 * and a display message in byte 5.
 */

public class CardData extends Tag {

	/**
	 * Key handed to mixChar for every char decoded; being static and not final, any change to it
	 * affects all later decodes.
	 */
	private static int stringKey = -189568652;

	public CardData(TagValue data) 
	{
		// Only a null argument gets a fresh six-byte value and the defaults below; given data is
		// used as it is.
		super(TagRegistry.get(0xDF8115), data == null ? TagValue.init(6) : data);
		// Defaults: every result OK and no message
		if(data == null)
		{
		    // Bytes 3 and 4 are left as TagValue.init made them.
		    this.value.put(0, ActivationResult.OK.getCode());
		    this.value.put(1, DataFormatResult.OK.getCode());
		    this.value.put(2, TransactionResult.OK.getCode());
		    this.value.put(5, DisplayMessage.NA.getCode());
		}
	}
	
	public ActivationResult getActivationResult() {
	    return ActivationResult.fromCode(this.value.byteAt(0));
	}
	
	public void setActivationResult(ActivationResult activation) {
	    this.value.put(0, activation.getCode());
	}
	public DataFormatResult getDataFormatResult() {
	    return DataFormatResult.fromCode(this.value.byteAt(1));
	}
	
	public void setDataFormatResult(DataFormatResult okDataFormat) {
	    this.value.put(1, okDataFormat.getCode());
	}
	
	public TransactionResult getTransactionResult() {
	    return TransactionResult.fromCode(this.value.byteAt(2));
	}
	
	public void setTransactionResult(TransactionResult transResult) {
	    this.value.put(2, transResult.getCode());
	}
	
	public TagValue getShortValue() {
	    return this.value.slice(3, 5);
	}
	
	/**
	 * Writes, from byte 3 on, the bytes ByteUtils.fromShort gives; getShortValue reads them back
	 * raw through slice(3, 5).
	 */
	public void setShortValue(final short shortValue) {
	    this.value.put(3, ByteUtils.fromShort(shortValue));
	}
	
	public DisplayMessage getDisplayMessage() {
	    return DisplayMessage.fromCode(this.value.byteAt(5));
	}
	
	public void setDisplayMessage(DisplayMessage displayMessage) {
	    this.value.put(5, displayMessage.getCode());
	}
	
	@Override
	public String toString() {
		StringBuilder strBuilder = new StringBuilder("");
		// The append("") calls add nothing, so the five parts run together with no separator, the
		// short value shown as hex.
		strBuilder.append(enumText(getActivationResult())).append("")
					.append(enumText(getDataFormatResult())).append("")
					.append(enumText(getTransactionResult())).append("")
					.append(getShortValue().toHex()).append("")
					.append(enumText(getDisplayMessage()));
		
		return strBuilder.toString();
	}

	/*
	 * Returns the text of an enum constant through an Enum method whose name is decoded at runtime.
	 */
	private static String enumText(Object constant) {
		try {
			// decode writes its result into this one-slot array.
			Object[] decoded = new Object[1];
			decode(3, 203, 4, "", true, decoded);
			// The decoded text names a no-argument Enum method, invoked reflectively on the
			// constant; its String result is returned.
			return (String) Enum.class.getMethod((String) decoded[0]).invoke(constant);
		} catch (Throwable e) {
			// Reflection wraps the invoked method's own exception, so the cause is rethrown when
			// present.
			Throwable cause = e.getCause();
			throw sneakyThrow(cause != null ? cause : e);
		}
	}

	/*
	 * Decodes a protected string: every char is shifted and mixed with the key,
	 * then the result is rotated and, if asked, reversed.
	 */
	private static void decode(int rotation, int shift, int length, String encoded, boolean reverse, Object[] out) throws Throwable {
		char[] source = encoded != null ? encoded.toCharArray() : null;
		DecodeState state = new DecodeState();
		char[] chars = new char[length];
		state.index = 0;
		// Each char is the encoded char plus shift, then passed through mixChar; the loop depends
		// on advance to move state.index forward.
		while (state.index < length) {
			state.current = source[state.index];
			chars[state.index] = (char) (shift + state.current);
			int position = state.index;
			chars[position] = mixChar(chars[position]);
			advance(state);
		}
		// Rotation moves the first offset chars to the end: with length 4 and rotation 3, abcd
		// becomes dabc.
		if (rotation > 0) {
			state.offset = rotation;
			char[] copy = new char[length];
			System.arraycopy(chars, 0, copy, 0, length);
			System.arraycopy(copy, 0, chars, length - state.offset, state.offset);
			System.arraycopy(copy, state.offset, chars, 0, length - state.offset);
		}
		// Reversal runs after rotation, so dabc would end as cbad.
		if (reverse) {
			char[] reversed = new char[length];
			state.index = 0;
			while (state.index < length) {
				reversed[state.index] = chars[length - state.index - 1];
				advance(state);
			}
			chars = reversed;
		}
		out[0] = new String(chars);
	}

	private static char mixChar(char value) throws Throwable {
		int key = stringKey;
		try {
			// Looked up by id, or resolved with two int parameters if absent, then invoked
			// statically with the char and the key; the result is unboxed from Character.
			Object method = MethodCache.get(-54472202);
			if (method == null) {
				method = MethodCache.resolve(32785, 17, (char) 0, 332044369, false, "",
						new Class[]{int.class, int.class});
			}
			return (Character) ((Method) method).invoke(null, (int) value, key);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			throw cause != null ? cause : e;
		}
	}

	/*
	 * Moves the decode state to the next character.
	 */
	private static void advance(DecodeState state) throws Throwable {
		try {
			// Resolved the same way but with two Object parameters, and called with the state as
			// both arguments.
			Object method = MethodCache.get(-1365707545);
			if (method == null) {
				method = MethodCache.resolve(34591, 17, (char) 31778, 1100135744, false, "",
						new Class[]{Object.class, Object.class});
			}
			((Method) method).invoke(null, state, state);
		} catch (Throwable e) {
			Throwable cause = e.getCause();
			throw cause != null ? cause : e;
		}
	}

	/**
	 * The unchecked cast to T lets any Throwable escape without a throws clause; the
	 * RuntimeException return type only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
