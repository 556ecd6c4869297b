package com.stripe.core.locale

import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import java.util.Locale

class DefaultLocaleManager(
    private val supportedLocalesProvider: SupportedLocalesProvider,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : LocaleManager {

    /**
     * Returns a list of all supported [Locale], loaded once from the provider.
     */
    override val supportedLocales: List<Locale> by lazy { supportedLocalesProvider.get() }

    /**
     * An update is needed only when the language of the two locales differs.
     */
    override fun isLocaleUpdateNeeded(currentLocale: Locale, newLocale: Locale): Boolean {
        return newLocale.language != currentLocale.language
    }

    override fun getPreferredLocale(languageCode: String, countryCode: String): Locale? {
        // Overrides are checked before anything else and ignore the country code, so "no" always
        // yields the Norwegian Bokmål locale.
        for ((iso6391, locale) in ISOLocaleOverrides) {
            if (iso6391 == languageCode) {
                return locale
            }
        }

        if (countryCode.isNotBlank()) {
            // A country code is passed but there was no matching ISO code
            // override. Attempt to find a first Locale match.
            val matchingLocale =
                supportedLocales.firstOrNull {
                    it.language == languageCode &&
                        it.country.equals(countryCode, ignoreCase = true)
                }

            if (matchingLocale != null) {
                return matchingLocale
            }
        }

        // Prefer the exact locale built from the code, e.g. "fr" matches a supported Locale("fr")
        // with no country. Otherwise take the first supported locale sharing that language.
        val locale = Locale.forLanguageTag(languageCode)
        val languageMatches = supportedLocales.filter { it.language == languageCode }

        if (languageMatches.contains(locale)) {
            return locale
        }
        return languageMatches.firstOrNull().also {
            // Null means no supported locale shares the language. This is logged, not thrown.
            if (it == null) {
                logger.d("$ISO_CODE_ERROR_PREFIX $languageCode")
            }
        }
    }

    override fun getFirstSupportedISO6391Code(languageCodes: List<String>): String? {
        // Override keys count as supported even when no supported locale has that language.
        val supportedLanguages = (supportedLocales.map { it.language } + ISOLocaleOverrides.keys)
            .toSet()

        // Keeps input order, so the caller's earliest supported code wins. filter visits every
        // code, so each unsupported one is logged, even those after the winner.
        return languageCodes.filter {
            val isSupported = supportedLanguages.contains(it)
            if (!isSupported) {
                logger.d("$ISO_CODE_ERROR_PREFIX $it")
            }
            isSupported
        }.firstOrNull()
    }

    companion object {
        // ISO Codes where the IETF locale is separate from the ISO code.
        // For example: Norwegian (nb-NO) maps to the 'no' ISO Code...even though it should just
        // map to the 'nb' ISO Code.
        val ISOLocaleOverrides =
            mapOf(
                "no" to SupportedLocales.NORWEGIAN_BOKMAL
            )

        const val ISO_CODE_ERROR_PREFIX = "No matching locale for ISO639-1 code:"
    }
}
