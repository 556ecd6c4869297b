/*
 * Wraps response bytes in a RawBytes holder as content and builds a plain ApduError from error
 * bytes, passing each array through without copying.
 */
package com.billing.parse.raw;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.gardatia.factory.ResponseFactory;
import com.gardatia.raw.RawBytes;

public final class RawResponseFactory implements ResponseFactory {
    @Override
    public final Object createContent(byte[] fci) {
        return new RawBytes(fci);
    }

    @Override
    public final ApduError createError(byte[] error) {
        return new ApduError(error);
    }

}
