/*
 * Gson adapter for ByteInfo. Writing emits an object with a single byteInfo field holding the
 * value's toString, for example {"byteInfo":"..."}. Reading ignores the reader and returns a new
 * ByteInfo built from an empty boolean array.
 */
package com.s.dr;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ByteInfoTypeAdapter extends TypeAdapter<com.s.common.ByteInfo> {
    private final String byteInfoName = "byteInfo";

    @Override
    public final com.s.common.ByteInfo read(final JsonReader jsonReader) {
        return readByteInfo(jsonReader);
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final com.s.common.ByteInfo byteInfo) throws IOException {
        writeByteInfo(jsonWriter, byteInfo);
    }

    public final void writeByteInfo(final JsonWriter jsonWriter, final com.s.common.ByteInfo byteInfo) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name(byteInfoName);
        // A null byteInfo throws NullPointerException here, after beginObject and name have
        // already been written.
        jsonWriter.value(byteInfo.toString());
        jsonWriter.endObject();
    }

    public final com.s.common.ByteInfo readByteInfo(final JsonReader jsonReader) {
        return new com.s.common.ByteInfo(new boolean[0]);
    }
}
