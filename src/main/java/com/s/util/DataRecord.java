/*
 * Holds one card record's bytes, its record number and whether it takes part in offline data
 * authentication, and prints it as an indented summary. toString calls dump at indent zero. dump
 * gets each indentation prefix from a static method fetched through ReflectionCache, then writes a
 * header line and two lines nested two levels deeper.
 */
package com.s.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorlatec.reflect.ReflectionCache;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class DataRecord {
	public final byte[] data;
	public final int recordNumber;
	public final boolean involvedInOda;

	public DataRecord(byte[] data, int recordNumber, boolean involvedInOda) {
		this.data = data;
		this.recordNumber = recordNumber;
		this.involvedInOda = involvedInOda;
	}
	
	/**
	 * Returns a copy, so callers cannot change the stored array through this getter.
	 */
	public final byte[] getData() {
		byte[] data = this.data;
		return Arrays.copyOf(data, data.length);
	}
	
	@Override
	public final String toString() {
		StringWriter out = new StringWriter();
		PrintWriter writer = new PrintWriter(out);
		int indentSpaces = 0;
		this.dump(writer, indentSpaces);
		String result = out.toString();
		return result;
	}

	/**
	 * For record 3 of 12 bytes at indent 0, prints "Record: 3", then "Length: 12" and the
	 * involvement flag, using prefixes made for 0 and 2.
	 */
	public final void dump(PrintWriter printWriter, int indentSpaces) {
		try {
			StringBuilder builder = new StringBuilder();
			Throwable failure;
			lookup: {
				// The indentation prefix is produced by a reflectively resolved method
				String indent;
				try {
					Object[] args = {indentSpaces};
					Object cached = ReflectionCache.get(412729506);
					indent = (String) ((Method) (cached == null
							? ReflectionCache.load(540 - TextUtils.lastIndexOf("", '0', 0, 0),
							TextUtils.getCapsMode("", 0, 0) + 19, (char) Color.alpha(0), -141326075, false, "Billing",
							new Class[]{int.class}) : cached)).invoke(null, args);
				} catch (Throwable e) {
					failure = e;
					break lookup;
				}
				printWriter.println(builder.append(indent).append("Record: ").append(this.recordNumber).toString());
				String nestedIndent;
				try {
					Object[] args = {indentSpaces + 2};
					Object cached = ReflectionCache.get(412729506);
					nestedIndent = (String) ((Method) (cached == null
							? ReflectionCache.load(540 - android.os.Process.getGidForName(""),
							(ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19, (char) View.getDefaultSize(0, 0),
							-141326075, false, "Billing", new Class[]{int.class}) : cached)).invoke(null, args);
				} catch (Throwable e) {
					failure = e;
					break lookup;
				}
				printWriter.println(nestedIndent + "Length: " + this.data.length);
				printWriter.println(nestedIndent + "Involved In Offline Data Authentication: " + this.involvedInOda);
				return;
			}
			// Method.invoke wraps errors thrown by the invoked method, so the cause is thrown in
			// preference to the wrapper.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Throws any Throwable, checked ones included, without declaring it; the return type only lets
	 * callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
