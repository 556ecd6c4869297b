/*
 * Turns a response's byte arrays into objects: content is wrapped in a ByteContent and error bytes
 * in a plain ApduError, each built directly from the array.
 */
package com.billing.parse.bytes;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.ab.ByteContent;
import com.gardatia.factory.ResponseFactory;

public final class BytesResponseFactory implements ResponseFactory {
    @Override
    public final Object createContent(byte[] fci) {
        return new ByteContent(fci);
    }

    @Override
    public final ApduError createError(byte[] error) {
        return new ApduError(error);
    }

}
