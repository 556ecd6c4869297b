/*
 * Matches a reader's language and region against a fixed supported list, picks ISO 639-1 codes and
 * decides when a locale update is needed.
 */
package com.stripe.core.locale

import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.stripeterminal.log.LogLevel
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class DefaultLocaleManagerTest {
  /**
   * Supported locales come from a lambda, and their order decides which French locale wins when no
   * region is given.
   */
  private val manager = DefaultLocaleManager(
    { listOf(Locale.US, Locale.CANADA_FRENCH, Locale.FRANCE) },
    LoggerFactory(LogLevel.NONE).create(DefaultLocaleManager::class),
  )

  @Test
  fun picksTheReadersLanguage() {
    assertEquals(Locale.CANADA_FRENCH, manager.getPreferredLocale("fr", "ca"))
    assertEquals(Locale.CANADA_FRENCH, manager.getPreferredLocale("fr", "")) // the first French one
    // Norwegian maps to the manager's Bokmål constant, which is not in the supplied list.
    assertEquals(SupportedLocales.NORWEGIAN_BOKMAL, manager.getPreferredLocale("no", "NO"))
    assertNull(manager.getPreferredLocale("de", "DE"))
    assertEquals("no", manager.getFirstSupportedISO6391Code(listOf("de", "no", "en")))
    assertFalse(manager.isLocaleUpdateNeeded(Locale.US, Locale.UK))
  }
}
