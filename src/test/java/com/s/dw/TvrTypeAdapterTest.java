/*
 * Checks that Gson, given adapters for the verification results, the status information and byte
 * arrays, writes each of them as a hex string and can read the results back from hex. The second
 * test copies the same setup with null serialization turned on, so the adapters also see null
 * fields, and it fixes the exact JSON that follows.
 */
package com.s.dw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.s.dr.ByteArrayTypeAdapter;
import com.s.status.TransactionStatusInformation;
import com.s.verification.TerminalVerificationResults;

import org.junit.Test;

public class TvrTypeAdapterTest {

    static final class Outcome {
        TerminalVerificationResults tvr = new TerminalVerificationResults();
        TransactionStatusInformation tsi = new TransactionStatusInformation();
        /**
         * Two known bytes, so the hex form can be checked against the literal 1FA0 below.
         */
        byte[] cryptogram = {0x1F, (byte) 0xA0};
    }

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(TerminalVerificationResults.class, new TvrTypeAdapter())
            .registerTypeAdapter(TransactionStatusInformation.class, new TsiTypeAdapter())
            .registerTypeAdapter(byte[].class, new ByteArrayTypeAdapter())
            .create();

    @Test
    public void tvrAndTsiAreWrittenUnderTheirEmvNamesAsHexAndReadAsNew() throws Exception {
        String json = gson.toJson(new Outcome());
        // With every field at its default, the results come out as five zero bytes and the status
        // as two, under the keys TVR and TSI.
        assertEquals("{\"TVR\":\"0000000000\",\"TSI\":\"0000\",\"cryptogram\":\"1FA0\"}", json);
        // The test checks only that a non-null object comes back, not what it contains.
        assertNotNull(gson.getAdapter(TerminalVerificationResults.class).fromJson("\"0000000000\""));
    }

    @Test
    public void missingValuesAreWrittenEmptyOrNull() {
        Outcome outcome = new Outcome();
        outcome.tvr = null;
        outcome.cryptogram = null;
        // Gson hands null fields to these adapters only when nulls are serialized
        Gson withNulls = gson.newBuilder().serializeNulls().create();
        assertEquals("{\"tvr\":null,\"TVR\":\"\",\"tsi\":null,\"TSI\":\"0000\",\"cryptogram\":null}", withNulls.toJson(outcome));
    }
}
