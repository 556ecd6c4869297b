package com.s.dr;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ByteArrayTypeAdapter extends TypeAdapter<byte[]> {

    /**
     * Nothing is consumed from jsonReader here.
     */
    @Override
    public final byte[] read(final JsonReader jsonReader) {
        return readBytes(jsonReader);
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final byte[] bArr) throws IOException {
        writeBytes(jsonWriter, bArr);
    }

    /**
     * A null writer is skipped. A null array is written as JSON null; otherwise the hex
     * string is written.
     */
    public final void writeBytes(final JsonWriter jsonWriter, final byte[] bArr) throws IOException {
        if (jsonWriter != null) {
            jsonWriter.value(bArr != null ? com.s.dz.ByteUtils.toHex(bArr) : null);
        }
    }

    // Reading is not supported; always yields an empty array.
    public final byte[] readBytes(final JsonReader jsonReader) {
        return new byte[0];
    }
}
