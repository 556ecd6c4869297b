/*
 * Checks that the build values module reads the SDK level, serial and manufacturer from Android's
 * Build fields, which Robolectric's ShadowBuild sets.
 */
package com.stripe.core.device.dagger

import android.os.Build
import com.stripe.core.device.BuildValuesFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** The device values come from the Android host; a serial the host keeps back is none. */
@RunWith(RobolectricTestRunner::class)
class DeviceModulesTest {
    private val module = BuildValuesModule()

    @Test
    fun buildValuesMakerAndSerialAreTheHosts() {
        ShadowBuild.setManufacturer("Acme")
        ShadowBuild.setSerial("SER1")
        // Built after the shadow fields are set.
        val values = BuildValuesModule_ProvideBuildValuesFactory.provideBuildValues(module, BuildValuesFactory())
        assertEquals(Build.VERSION.SDK_INT, values.sdkInt)
        assertEquals("SER1", DefaultSerialSupplierModule_ProvideSerialSupplierFactory.provideSerialSupplier(values).get())
        // Two provider calls: the first makes the manufacturer factory, and the second turns it
        // into a value named after the Build maker.
        assertEquals("Acme", module.provideHardwareManufacturer(module.provideHardwareManufacturerFactory()).name)

        ShadowBuild.setSerial(Build.UNKNOWN)
        val hidden = BuildValuesModule_ProvideBuildValuesFactory.provideBuildValues(module, BuildValuesFactory())
        // With the serial set to Build.UNKNOWN, the supplier yields null instead of that marker.
        assertNull(DefaultSerialSupplierModule_ProvideSerialSupplierFactory.provideSerialSupplier(hidden).get())
    }
}
