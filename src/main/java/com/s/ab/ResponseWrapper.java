/*
 * Holds one APDU response as a ByteContent payload plus an optional ApduError, and delegates the
 * success and failure checks to ApduResponse.Defaults. Content goes in and out as Object through
 * setContent and getContent, and clear wipes the payload bytes when a payload is present.
 */
package com.s.ab;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.dq.Clearable;
import com.sdk.util.ObjectDescriber;

public final class ResponseWrapper implements ApduResponse, Clearable {
    public ByteContent payload;
    private ApduError error;

    @Override
    public final Object getContent() {
        return this.getPayload();
    }

    @Override
    public final boolean isExecutionFailed() {
        // Both status checks are delegated to ApduResponse.Defaults, using this wrapper as input.
        return ApduResponse.Defaults.isExecutionFailed(this);
    }

    @Override
    public final boolean isSuccessful() {
        return ApduResponse.Defaults.isSuccessful(this);
    }

    @Override
    public final void setContent(Object content) {
        // Any non-null content that is not a ByteContent throws ClassCastException here.
        this.payload = (ByteContent)content;
    }

    private ByteContent getPayload() {
        return this.payload;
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
    public final String toString() {
        return ObjectDescriber.describe(this);
    }

    @Override
    public final void clear() {
        ResponseWrapper self = this;
        // With no payload set there is nothing to wipe, so clear does nothing.
        if (this.payload != null) {
            this.getPayload().clear();
        }
    }
}
