package com.s.tags;

import com.gardatia.tags.Purchase;
import com.gardatia.util.ByteArray;
import com.s.hn.CardDataError;
import com.s.hn.DisplayMessage;
import com.s.hn.ErrorCode;
import com.s.hn.TransactionResult;

/**
 * Error Indication (DF8115), 6 bytes: level 1 (reader), level 2 (card data) and level 3
 * (transaction) errors, the card's status word and the message to show on error.
 */
public final class ErrorIndication extends Purchase {
    public ErrorIndication(ByteArray value, Purchase parent) {
        super(0xDF8115, value, parent);
    }

    /** No error, and no message on error. */
    public static ErrorIndication initial() {
        return new ErrorIndication(ByteArray.of(new byte[]{0, 0, 0, 0, 0, DisplayMessage.NA.getCode()}), null);
    }

    public void setReaderError(ErrorCode error) {
        value.array()[0] = error.getCode();
    }

    public void setError(CardDataError error) {
        value.array()[1] = error.getCode();
    }

    public void setResult(TransactionResult result) {
        value.array()[2] = result.getCode();
    }

    public void setStatusWord(int statusWord) {
        value.array()[3] = (byte) (statusWord >> 8);
        value.array()[4] = (byte) statusWord;
    }
}
