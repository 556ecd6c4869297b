package com.gardatia.config;

/** The kind of card a transaction profile applies to. */
public enum CardType {
    CREDIT,
    DEBIT
}
