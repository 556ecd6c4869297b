/*
 * Gson adapter that writes TransactionStatusInformation as its hex string under the name TSI.
 * Reading returns a fresh instance without consuming input.
 */
package com.s.dw;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.s.status.TransactionStatusInformation;

import java.io.IOException;

public final class TsiTypeAdapter extends TypeAdapter<TransactionStatusInformation> {

    @Override
    public void write(final JsonWriter jsonWriter, final TransactionStatusInformation tsi) throws IOException {
        jsonWriter.nullValue();
        jsonWriter.name("TSI");
        String value = tsi != null ? tsi.toHexString() : null;
        // A null value or null hex is written as an empty string.
        if (value == null) {
            value = "";
        }
        jsonWriter.value(value);
    }

    @Override
    public TransactionStatusInformation read(final JsonReader jsonReader) {
        return new TransactionStatusInformation();
    }
}
