/*
 * Holds a select-application result as either a SelectApplicationResponse or a SelectApduError,
 * and loadContent serves the generic content slot. A static call counter also decides when to
 * refresh a cached heap-size sample.
 */
package com.galvevik.selectapp;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.s.ae.SelectApplicationResponse;
import com.galvevik.text.ToStringHelper;

public final class SelectApplicationResult implements ApduResponse {
    public SelectApplicationResponse content;
    private SelectApduError error;

    @Override
    public final ApduError getError() {
        return (ApduError) error;
    }

    @Override
    public final void setError(ApduError apduError) {
        error = (SelectApduError) apduError;
    }

    @Override
    public final Object getContent() {
        return loadContent();
    }

    @Override
    public final void setContent(Object selectApplicationResponse) {
        content = (SelectApplicationResponse) selectApplicationResponse;
    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponse.Defaults.isExecutionFailed(this);
    }

    public final SelectApplicationResponse loadContent() {
        return content;
    }

    @Override
    public final boolean isSuccessful() {
        // Success is decided here rather than by the defaults: it needs no error and a non-null
        // response, so a result with neither set counts as unsuccessful.
        return error == null && content != null;
    }

    @Override
    public final String toString() {
        return ToStringHelper.describe(this);
    }

    public static int callCount = 0;
    public static int cachedMemory = 0;

    // Refreshes the cached total memory only once every 7362815 calls.
    public static int nextMemorySample() {
        // callCount starts at 0, so the first call samples. Calls 2 through 7362815 return the
        // cache, and call 7362816 samples again.
        int i = callCount;
        int remainder = i % 7362815;
        callCount = i + 1;
        if (remainder == 0) {
            // totalMemory returns a long, which is narrowed to int here.
            int total = (int) Runtime.getRuntime().totalMemory();
            cachedMemory = total;
            return total;
        }
        return cachedMemory;
    }
}
