/*
 * Provides device facts to the graph. Build values come from BuildValuesFactory, so their serial
 * is either the privileged read or Build.UNKNOWN, while SdkInt reads the API level straight from
 * Build.
 */
package com.stripe.core.device.dagger

import android.os.Build
import com.stripe.core.device.BuildValues
import com.stripe.core.device.BuildValuesFactory
import com.stripe.core.device.HardwareManufacturer
import com.stripe.core.device.HardwareManufacturerFactory
import com.stripe.core.device.SdkInt
import com.stripe.core.device.SerialSupplier
import dagger.Module
import dagger.Provides

/** The device's build values and maker, from the Android host. */
@Module
class BuildValuesModule {
    @Provides
    fun provideBuildValues(buildValuesFactory: BuildValuesFactory): BuildValues = buildValuesFactory.create()

    @Provides
    @JvmName("provideHardwareManufacturerFactory\$core_modules_device")
    fun provideHardwareManufacturerFactory(): HardwareManufacturerFactory = HardwareManufacturerFactory()

    @Provides
    @JvmName("provideHardwareManufacturer\$core_modules_device")
    fun provideHardwareManufacturer(hardwareManufacturerFactory: HardwareManufacturerFactory): HardwareManufacturer =
        hardwareManufacturerFactory.create()
}

@Module
class SdkIntModule {
    @Provides
    @JvmName("provideSdkInt\$core_modules_device")
    fun provideSdkInt(): SdkInt = SdkInt(Build.VERSION.SDK_INT)
}

/**
 * A blank serial or Build.UNKNOWN becomes null, so callers never see the placeholder. For example,
 * a SecurityException in BuildValuesFactory yields Build.UNKNOWN, and this supplier then returns
 * null.
 */
@Module
object DefaultSerialSupplierModule {
    /** The serial number of the build values, unless the host keeps it back. */
    @Provides
    fun provideSerialSupplier(buildValues: BuildValues): SerialSupplier =
        SerialSupplier { buildValues.serial.takeUnless { it.isBlank() || it == Build.UNKNOWN } }
}
