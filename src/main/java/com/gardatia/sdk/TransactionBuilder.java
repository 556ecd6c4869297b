/*
 * Builds a transaction profile as a tag set. Value setters write straight into one
 * TransactionProfileData, while the scheme, transaction type and card type choose a validator at
 * build time. Null arguments are ignored everywhere, so any earlier value is kept. build requires
 * all three selectors, runs the matching validator if there is one, and returns the same tag set
 * the setters filled.
 */
package com.gardatia.sdk;

import com.gardatia.api.TransactionProfile;
import com.gardatia.api.TransactionProfileBuilder;
import com.s.ey.CardScheme;
import com.gardatia.config.CardType;
import com.s.ey.TransactionType;
import com.gardatia.profile.ValidatorFactory;
import com.gardatia.validation.TagCacheValidator;

/**
 * class to configure the kernel transaction profile.
 */
public final class TransactionBuilder implements TransactionProfileBuilder {

    private CardScheme cardScheme;
    private CardType cardType;
    private TransactionType terminal;

    /**
     * Created once per builder and returned by build itself, so setters called after build still
     * change the returned profile.
     */
    private final TransactionProfileData transaction = new TransactionProfileData();

    public TransactionBuilder() {
    }

    @Override
    public final TransactionProfileBuilder setCardScheme(final CardScheme cardScheme) {
        if (cardScheme != null) {
            this.cardScheme = cardScheme;
        }
        return this;
    }

    @Override
    public final TransactionProfileBuilder setTransactionType(final TransactionType terminal) {
        if (terminal != null) {
            this.terminal = terminal;
        }
        return this;
    }

    @Override
    public final TransactionProfileBuilder setCardType(final CardType cardType) {
        if (cardType != null) {
            this.cardType = cardType;
        }
        return this;
    }

    @Override
    public final TransactionProfileBuilder setAmountAuthorised(final byte[] amountAuthorised) {
        if (amountAuthorised != null) {
            transaction.put(0xDF8126, amountAuthorised);
        }
        return this;
    }

    @Override
    public final TransactionProfileBuilder setPinData(final byte[] pinData) {
        if (pinData != null) {
            transaction.put(0xDF8124, pinData);
        }
        return this;
    }

    @Override
    public final TransactionProfileBuilder setCurrencyCode(final byte[] currencyCode) {
        if (currencyCode  != null) {
            transaction.put(0xDF8125, currencyCode);
        }
        return this;
    }

    @Override
    public final TransactionProfileBuilder setTag(final int tag, final byte[] value) {
        if (value != null) {
            transaction.put(tag, value);
        }
        return this;
    }

    /**
     * Also switches the scheme to CUSTOM, overriding any earlier setCardScheme; a later
     * setCardScheme call changes it back.
     */
    @Override
    public final TransactionProfileBuilder setCustomData(final byte[] tlvBlock) {
        if (tlvBlock != null) {
            this.cardScheme = CardScheme.CUSTOM;
            transaction.put(0xFF000001, tlvBlock);
        }
        return this;
    }

    @Override
    public final TransactionProfile build() {

        // Only the selectors are required; no tag value has to be set.
        if (cardScheme == null  || terminal == null || cardType == null) {
            throw new IllegalArgumentException("Invalid Transaction Profile configuration");
        }

        // lazily created shared factory
        if (ValidatorFactory.instance == null) {
            // Created on the first build and reused by later builders through the static field.
            ValidatorFactory.instance = new ValidatorFactory();
        }
        TagCacheValidator validator = ValidatorFactory.instance.getValidator(cardScheme, terminal, cardType);
        // When no validator matches the three selectors, the profile is returned unchecked.
        if (validator != null) {
            validator.validate(transaction);
        }
        return transaction;
    }
}
