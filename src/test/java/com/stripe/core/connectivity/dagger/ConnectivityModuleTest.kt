/*
 * Builds the cellular configuration factory from the module's provider functions, using
 * Robolectric's system services. It checks what the factory reads from a shadowed telephony
 * manager, first with the telephony feature declared and then without it.
 */
package com.stripe.core.connectivity.dagger

import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import com.stripe.core.connectivity.cellular.CellularConfiguration
import com.stripe.core.connectivity.cellular.DeviceSupportsCellularNetworkProvider
import com.stripe.core.dagger.modules.SystemServiceModule
import com.stripe.logging.terminal.log.LoggerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The cellular configuration is read from the Android host; identifiers it keeps back stay empty. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val telephony = app.getSystemService(TelephonyManager::class.java)!!
    /**
     * The cell-info fetcher is given Dispatchers.IO, and the test body runs in runBlocking so that
     * create is called from a coroutine.
     */
    private val factory = ConnectivityModule.provideCellularConfigurationFactory(
        DeviceSupportsCellularNetworkProvider(app.packageManager), telephony, SystemServiceModule.provideSubscriptionManager(app),
        LoggerFactory(), ConnectivityModule.providesCellInfoFetcher(Dispatchers.IO, telephony),
    )

    @Test
    fun theHostsCellularValuesOrTheEmptyConfigurationWithoutARadio() = runBlocking {
        // Declares the telephony feature on the shadow package manager, then sets the country and
        // operator that the configuration is expected to copy.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        shadowOf(telephony).setNetworkCountryIso("fr")
        shadowOf(telephony).setNetworkOperator("20801")
        val config = factory.create()
        assertEquals("fr", config.networkCountryIso)
        assertEquals("20801", config.networkOperator)
        // No IMEI is set on the shadow, and the configuration holds an empty string rather than
        // null.
        assertEquals("", config.imei)

        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false)
        // With the feature turned off, the same factory gives a configuration equal to the empty
        // one, even though the country and operator are still set on the shadow.
        assertEquals(CellularConfiguration.createEmptyCellularConfiguration(), factory.create())
    }
}
