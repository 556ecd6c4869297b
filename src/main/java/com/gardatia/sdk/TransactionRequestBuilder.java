/*
 * Builds the transaction request tag set that is handed to the kernel. Setters write tags into one
 * Request2 and ignore null values. build runs a ValidationGroup that requires amount authorised
 * (0x9F02) and transaction type (0x9C). It also applies a MissingTagHandler to three tags from the
 * cache given at construction and runs a ReservedTagValidator, then returns the same request.
 */
package com.gardatia.sdk;

import com.gardatia.api.TransactionRequest;
import com.gardatia.api.TransactionRequestSetup;
import com.gardatia.codec.TransactionTypeCodec;
import com.s.ey.TransactionType;
import com.gardatia.tags.PurchaseCache;
import com.gardatia.validation.MissingTagHandler;
import com.gardatia.validation.ReservedTagValidator;
import com.gardatia.validation.RequiredTagValidator;
import com.gardatia.validation.ValidationGroup;

/**
 * class which configures the request to be passed to the kernel.
 */
public final class TransactionRequestBuilder implements TransactionRequestSetup {

    private Request2 request = new Request2();

    /**
     * Read only in build, for tags 0x5F2A, 0x5F36 and 0x9F53, so it must not be null by then.
     */
    private PurchaseCache cache;

    /**
     * constructor for class TransactionRequestBuilder.
     *
     * @param cache
     *            tag set read by the validation rules.
     */
    public TransactionRequestBuilder(final PurchaseCache cache) {
        this.cache = cache;
    }

    /**
     * stores the transaction type (tag 0x9C).
     */
    @Override
    public final TransactionRequestSetup setTransactionType(final TransactionType terminalType) {
        if (terminalType != null) {
            // The enum is encoded to one byte, so tag 0x9C always holds a one-byte value.
            request.put(0x9C, new byte[] {TransactionTypeCodec.toByte(terminalType)});
        }
        return this;
    }

    /**
     * stores the amount authorised (tag 0x9F02).
     */
    @Override
    public final TransactionRequestSetup setAmountAuthorised(final byte[] activeMode) {
        if (activeMode != null) {
            request.put(0x9F02, activeMode);
        }
        return this;
    }

    /**
     * stores any tag value.
     */
    @Override
    public final TransactionRequestSetup setTag(final int tag, final byte[] activeMode) {
        if (activeMode != null) {
            request.put(tag, activeMode);
        }
        return this;
    }

    /**
     * validates and returns the Transaction Request.
     */

    @Override
    public final TransactionRequest build() {
        ValidationGroup pdol = new ValidationGroup();

        ValidationGroup contactMode = new ValidationGroup();
        contactMode.rules.add(new RequiredTagValidator(0x9F02, "Mobile POS failed to configure Amount Authorised"));
        contactMode.rules.add(new RequiredTagValidator(0x9C, "Mobile POS failed to configure Transaction Type"));
        pdol.rules.add(contactMode);

        ValidationGroup nfcMode = new ValidationGroup();
        // The values are looked up in the cache when build runs, not when the builder is created.
        nfcMode.rules.add(new MissingTagHandler(cache.get(0x5F2A)));
        nfcMode.rules.add(new MissingTagHandler(cache.get(0x5F36)));
        nfcMode.rules.add(new MissingTagHandler(cache.get(0x9F53)));
        pdol.rules.add(nfcMode);

        pdol.rules.add(new ReservedTagValidator());
        // The request is validated and then returned as the same object, so a reused builder keeps
        // adding to a request it has already returned.
        pdol.validate(request);

        return request;
    }
}
