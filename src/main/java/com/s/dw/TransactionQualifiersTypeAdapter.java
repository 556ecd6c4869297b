/*
 * Gson adapter that writes TerminalTransactionQualifiers as its hex string under the name
 * terminalTransactionQualifiers. Reading returns a new instance built from an empty list and
 * consumes nothing from the reader.
 */
package com.s.dw;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

public final class TransactionQualifiersTypeAdapter extends TypeAdapter<TerminalTransactionQualifiers> {

    @Override
    public void write(final JsonWriter jsonWriter, final TerminalTransactionQualifiers terminalTransactionQualifiers) throws IOException {
        jsonWriter.nullValue();
        jsonWriter.name("terminalTransactionQualifiers");
        String value = terminalTransactionQualifiers != null ? terminalTransactionQualifiers.toHexString() : null;
        // A null qualifiers object or a null hex string is written as an empty string, never as
        // JSON null.
        if (value == null) {
            value = "";
        }
        jsonWriter.value(value);
    }

    @Override
    public TerminalTransactionQualifiers read(final JsonReader jsonReader) {
        return new TerminalTransactionQualifiers(CollectionsKt.emptyList());
    }
}
