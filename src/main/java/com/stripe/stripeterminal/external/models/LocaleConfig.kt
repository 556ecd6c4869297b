package com.stripe.stripeterminal.external.models

/**
 * Which language the SDK shows to the cardholder.
 */
sealed class LocaleConfig {
  /** The card's preferred language where the card names one, else the device's. */
  object CardLanguagePreferenceIfAvailable : LocaleConfig()
}
