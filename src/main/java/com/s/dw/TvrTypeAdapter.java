/*
 * Gson adapter that writes TerminalVerificationResults as its hex string under the name TVR.
 * Reading returns a fresh instance without consuming input.
 */
package com.s.dw;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.verification.TerminalVerificationResults;

import java.io.IOException;

public final class TvrTypeAdapter extends TypeAdapter<TerminalVerificationResults> {

    @Override
    public void write(final JsonWriter jsonWriter, final TerminalVerificationResults tvr) throws IOException {
        jsonWriter.nullValue();
        jsonWriter.name("TVR");
        String value = tvr != null ? tvr.toHexString() : null;
        // A null value or null hex is written as an empty string.
        if (value == null) {
            value = "";
        }
        jsonWriter.value(value);
    }

    @Override
    public TerminalVerificationResults read(final JsonReader jsonReader) {
        return new TerminalVerificationResults();
    }
}
