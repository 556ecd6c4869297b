/*
 * Gson adapter for Tlv. Writing emits an object with one "tlv" field holding the value's string
 * form. Reading ignores the reader and returns a newly built Tlv.
 */
package com.s.dr;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TlvTypeAdapter extends TypeAdapter<Tlv> {

    @Override
    public final Tlv read(final JsonReader jsonReader) {
        return readTlv(jsonReader);
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Tlv tlv) throws IOException {
        writeTlv(jsonWriter, tlv);
    }

    public final void writeTlv(final JsonWriter jsonWriter, final Tlv tlv) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("tlv");
        // String.valueOf writes a null tlv as the text "null" instead of throwing.
        jsonWriter.value(String.valueOf(tlv));
        jsonWriter.endObject();
    }

    public final Tlv readTlv(final JsonReader jsonReader) {
        return new Tlv("", null, 0, 0, 14, null);
    }
}
