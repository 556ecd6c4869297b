/*
 * Carries a read-record command's result, either record data or a ReadRecordError, and
 * ApduResponse's default rules judge success and failure. clear wipes the record data only when
 * the response counts as successful.
 */
package com.galvevik.readrecord;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.s.dq.Clearable;
import com.galvevik.text.ToStringHelper;

public final class ReadRecordResponse implements ApduResponse, Clearable {
    public RecordData result;
    private ReadRecordError readError;

    @Override
    public final ApduError getError() {
        return (ApduError) readError;
    }

    @Override
    public final void setError(ApduError apduError) {
        // Only a ReadRecordError fits this cast; any other ApduError subtype throws
        // ClassCastException.
        readError = (ReadRecordError) apduError;
    }

    public final RecordData getResult() {
        return result;
    }

    @Override
    public final Object getContent() {
        return getResult();
    }

    @Override
    public final void setContent(Object recordData) {
        result = (RecordData) recordData;
    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponse.Defaults.isExecutionFailed(this);
    }

    @Override
    public final boolean isSuccessful() {
        return ApduResponse.Defaults.isSuccessful(this);
    }

    @Override
    public final String toString() {
        return ToStringHelper.describe(this);
    }

    @Override
    public final void clear() {
        if (isSuccessful()) {
            // Because of the isSuccessful guard, a failed response never dereferences result here.
            getResult().clear();
        }
    }
}
