package com.stripe.currency

/**
 * An amount in the currency's smallest unit.
 */
data class Amount(val value: Long, val currency: Currency) {
  constructor(value: Long, currency: String) : this(value, Currency(currency.uppercase()))
}

/**
 * A currency by its ISO 4217 code, upper case.
 */
data class Currency(val name: String)
