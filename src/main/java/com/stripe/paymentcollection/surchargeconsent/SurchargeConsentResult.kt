package com.stripe.paymentcollection.surchargeconsent

/**
 * The cardholder's answer to a surcharge.
 */
class SurchargeConsentResult
