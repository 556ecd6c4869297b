package com.gardatia.api;

import com.gardatia.config.CardType;
import com.s.ey.CardScheme;
import com.s.ey.TransactionType;

/** Builds a transaction profile: the reader's tags for one scheme, transaction type and card type. */
public interface TransactionProfileBuilder {
    TransactionProfileBuilder setCardScheme(CardScheme cardScheme);

    TransactionProfileBuilder setTransactionType(TransactionType type);

    TransactionProfileBuilder setCardType(CardType cardType);

    TransactionProfileBuilder setAmountAuthorised(byte[] value);

    TransactionProfileBuilder setPinData(byte[] value);

    TransactionProfileBuilder setCurrencyCode(byte[] value);

    TransactionProfileBuilder setTag(int tag, byte[] value);

    TransactionProfileBuilder setCustomData(byte[] tlvBlock);

    TransactionProfile build();
}
