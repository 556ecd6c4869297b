package com.stripe.cots.aidlservice

/**
 * The language rule the reader's screens follow: the card's preference where it names one.
 */
data class TtpLocaleConfig(val preferCardLanguage: Boolean)
