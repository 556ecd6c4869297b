/*
 * Gson adapter that writes TerminalCapabilitiesQualifiers as its hex string under the name
 * terminalCapabilities. Reading returns a new instance built from an empty list and consumes
 * nothing from the reader.
 */
package com.s.dw;

import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

public final class CapabilitiesTypeAdapter extends TypeAdapter<TerminalCapabilitiesQualifiers> {

    @Override
    public void write(final JsonWriter jsonWriter, final TerminalCapabilitiesQualifiers terminalCapabilitiesQualifiers) throws IOException {
        jsonWriter.nullValue();
        jsonWriter.name("terminalCapabilities");
        String value = terminalCapabilitiesQualifiers != null ? terminalCapabilitiesQualifiers.toHexString() : null;
        // A null qualifiers object or a null hex string is written as an empty string, never as
        // JSON null.
        if (value == null) {
            value = "";
        }
        jsonWriter.value(value);
    }

    @Override
    public TerminalCapabilitiesQualifiers read(final JsonReader jsonReader) {
        return new TerminalCapabilitiesQualifiers(CollectionsKt.emptyList());
    }

}
