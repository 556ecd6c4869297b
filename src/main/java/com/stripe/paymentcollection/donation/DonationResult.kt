package com.stripe.paymentcollection.donation

/**
 * The donation the cardholder chose.
 */
class DonationResult
