package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.aidlservice.TtpLocaleConfig
import com.stripe.stripeterminal.external.models.LocaleConfig

/**
 * The app's language setting as the Tap to Pay reader takes it.
 */
internal fun LocaleConfig.toTtpProto(): TtpLocaleConfig = when (this) {
    LocaleConfig.CardLanguagePreferenceIfAvailable -> TtpLocaleConfig(preferCardLanguage = true)
}
