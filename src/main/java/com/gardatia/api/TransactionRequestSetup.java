package com.gardatia.api;

import com.s.ey.TransactionType;

/** Builds a transaction request: its type, amount and other transaction tags. */
public interface TransactionRequestSetup {
    TransactionRequestSetup setTransactionType(TransactionType type);

    TransactionRequestSetup setAmountAuthorised(byte[] amount);

    TransactionRequestSetup setTag(int tag, byte[] value);

    TransactionRequest build();
}
