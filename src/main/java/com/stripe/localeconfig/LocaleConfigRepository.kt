package com.stripe.localeconfig

import com.stripe.stripeterminal.external.models.LocaleConfig

/**
 * The language setting the app gave at init.
 */
class LocaleConfigRepository(private val localeConfig: LocaleConfig) {
    fun getLocaleConfig(): LocaleConfig = localeConfig
}
