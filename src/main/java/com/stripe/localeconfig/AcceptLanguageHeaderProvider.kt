package com.stripe.localeconfig

import java.util.Locale

/** The Accept-Language header of the SDK's requests: the host's current locale. */
class AcceptLanguageHeaderProvider(private val locale: () -> Locale = Locale::getDefault) {
    fun get(): String = locale().toLanguageTag()
}
