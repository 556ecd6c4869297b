package com.stripe.hardware.dcc

/**
 * What the cardholder chooses between when paying in their own currency.
 */
class DynamicCurrencyConversionSelectionModel
