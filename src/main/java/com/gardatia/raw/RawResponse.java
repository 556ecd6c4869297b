/*
 * Response holder for untyped card replies: the content is a RawBytes and the error is any
 * ApduError. setContent casts, so passing anything other than a RawBytes or null throws
 * ClassCastException. isSuccessful requires no error and non-null content. clear forwards to the
 * RawBytes only when content is set, so clearing an empty response does nothing. toString and
 * isExecutionFailed delegate to shared helpers.
 */
package com.gardatia.raw;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.gardatia.format.ResponseFormatter;
import com.gardatia.security.Clearable;

public final class RawResponse implements ApduResponse, Clearable {
    private ApduError error;
    public RawBytes raw;

    public final RawBytes getRaw() {
        return this.raw;
    }

    @Override
    public final ApduError getError() {
        return this.error;
    }

    @Override
    public final void setError(ApduError error) {
        this.error = error;
    }

    @Override
    public final Object getContent() {
        return this.getRaw();
    }

    @Override
    public final void setContent(Object content) {
        this.raw = (RawBytes) content;
    }

    @Override
    public final String toString() {
        return ResponseFormatter.describe(this);
    }

    @Override
    public final void clear() {
        if (this.raw != null) {
            this.getRaw().clear();
        }

    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponse.Defaults.isExecutionFailed(this);
    }

    @Override
    public final boolean isSuccessful() {
        return this.getError() == null && this.raw != null;
    }
}
