/*
 * Gson adapter that writes a NumericValue as its toString. Reading returns a new default
 * NumericValue without consuming input.
 */
package com.s.dw;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.common.NumericValue;

import java.io.IOException;

public final class NumericValueTypeAdapter extends TypeAdapter<NumericValue> {

    @Override
    public void write(final JsonWriter jsonWriter, final NumericValue numericValue) throws IOException {
        // A null writer is skipped, and a null value is written as JSON null.
        if (jsonWriter != null) {
            jsonWriter.value((numericValue != null) ? numericValue.toString() : null);
        }
    }

    @Override
    public NumericValue read(final JsonReader jsonReader) {
        return new NumericValue(0.0, null, 3, null);
    }
}
