package com.stripe.core.locale

import java.util.Locale

/** Picks the reader's language among those the SDK supports. */
interface LocaleManager {
  val supportedLocales: List<Locale>

  fun isLocaleUpdateNeeded(currentLocale: Locale, newLocale: Locale): Boolean

  fun getPreferredLocale(languageCode: String, countryCode: String): Locale?

  fun getFirstSupportedISO6391Code(languageCodes: List<String>): String?
}

/** The locales the SDK has texts for. */
fun interface SupportedLocalesProvider {
  fun get(): List<Locale>
}

object SupportedLocales {
  /** Norwegian is "no" in ISO 639-1; its texts are Bokmål's. */
  val NORWEGIAN_BOKMAL: Locale = Locale("nb", "NO")
}
