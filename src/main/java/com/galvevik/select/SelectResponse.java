/*
 * Holds a SELECT command's result as either SelectionData or a SelectApduError. getContent and
 * setContent map the generic content slot onto the selection field, and ApduResponse's default
 * rules judge success.
 */
package com.galvevik.select;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.galvevik.text.ToStringHelper;

public final class SelectResponse implements ApduResponse {
    public SelectionData selection;
    public SelectApduError error;

    @Override
    public final ApduError getError() {
        return (ApduError) error;
    }

    @Override
    public final void setError(ApduError apduError) {
        // Only a SelectApduError fits; any other ApduError subtype throws ClassCastException.
        error = (SelectApduError) apduError;
    }

    public final SelectionData getSelection() {
        return selection;
    }

    @Override
    public final Object getContent() {
        return getSelection();
    }

    @Override
    public final void setContent(Object selection) {
        // Anything other than SelectionData passed as content throws ClassCastException.
        this.selection = (SelectionData) selection;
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
}
