/*
 * Holds nullable terminal settings, with defaults for the exception file, both VAT values and the
 * merchant details, and builds its text form through ObjectDescriber instead of the generated
 * data-class toString.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.util.ObjectDescriber

data class TerminalConfiguration(
    val countryCode: String?,
    val capabilities: TerminalCapabilitiesQualifiers?,
    val terminalType: TerminalType?,
    val terminalId: String?,
    val applicationVersionNumber: String?,
    val exceptionFile: List<String>? = emptyList(),
    val valueAddedTax1: String? = null,
    val valueAddedTax2: String? = null,
    val merchantCategoryCode: String? = null,
    val merchantNameAndLocation: String? = null
) {
    override fun toString(): String = ObjectDescriber.describe(this)
}
