/*
 * Provides two static helpers. One keeps a cached free-memory reading behind a call counter. The
 * other turns an incoming Outcome and an optional card Response into a reply Outcome.
 */
package com.gardatia.apdu;

import com.s.api.Response;
import com.gardatia.outcome.EmptyPayload;
import com.gardatia.outcome.Outcome;
import com.gardatia.outcome.OutcomeBuilder;
import com.gardatia.output.ResponseData;
import com.s.gk.ConnectionAction;

public final class OutcomeRelay {

    public static int counter;
    public static int lastFreeMemory;

    // Refreshes the cached free-memory reading once every 7003803 calls.
    public static int nextCounter() {
        // counter starts at 0, so the first call also refreshes the reading; after int overflow
        // the remainder can be negative, which still counts as nonzero.
        int i = counter;
        int result = i % 7003803;
        counter = i + 1;
        if (result != 0) {
            return lastFreeMemory;
        }
        // freeMemory returns a long; casting to int truncates values above Integer.MAX_VALUE.
        lastFreeMemory = (int) Runtime.getRuntime().freeMemory();
        return lastFreeMemory;
    }

    public static Outcome handle(Outcome outcome, Response response) {
        final OutcomeBuilder builder = new OutcomeBuilder();
        builder.source = outcome.getSource();
        builder.target = outcome.getTarget();
        builder.event = outcome.getFinalState();
        // Source and target are copied unchanged, and the event is the incoming outcome's final
        // state; a null response yields an EmptyPayload instead of response data and status word.
        builder.payload = response != null ? new ConnectionAction(new ResponseData(response.getData(), response.getStatusWord())) : new EmptyPayload();
        return builder.build();
    }
}
