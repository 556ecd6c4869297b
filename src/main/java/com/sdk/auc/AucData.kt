package com.sdk.auc

import com.sdk.carddata.ApplicationUsageControl

data class AucData(
        /** @property [isCountryCodeMatch] whether the country code matched */
        val isCountryCodeMatch: Boolean,
        /** @property [applicationUsageControl] the parsed Application Usage Control data */
        val applicationUsageControl: ApplicationUsageControl
)
