/*
 * Response holder for TLV content paired with processing-options errors. setError and setContent
 * cast their arguments. An ApduError that is not a GetProcessingOptionsError, or content that is
 * not a TlvList, therefore throws ClassCastException; these are the types TlvResponseFactory
 * produces. isSuccessful needs no error and non-null content. clear clears each TLV only when
 * content exists, and getContent and tlvList return the same object.
 */
package com.gardatia.tlv;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.gardatia.format.ResponseFormatter;
import com.gardatia.security.Clearable;

public final class TlvResponse implements ApduResponse, Clearable {
    public GetProcessingOptionsError error;
    public TlvList content;

    @Override
    public final ApduError getError() {
        return this.error;
    }

    @Override
    public final void setError(ApduError error) {
        this.error = (GetProcessingOptionsError) error;
    }

    @Override
    public final Object getContent() {
        return this.tlvList();
    }

    @Override
    public final void setContent(Object content) {
        this.content = (TlvList) content;
    }

    public final TlvList tlvList() {
        return this.content;
    }

    @Override
    public final String toString() {
        return ResponseFormatter.describe(this);
    }

    @Override
    public final void clear() {
        if (this.content != null) {
            this.tlvList().clear();
        }

    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponse.Defaults.isExecutionFailed(this);
    }

    @Override
    public final boolean isSuccessful() {
        return this.error == null && this.content != null;
    }
}
