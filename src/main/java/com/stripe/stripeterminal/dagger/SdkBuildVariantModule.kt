/*
 * Groups the BBPOS default device controller, BBPOS proxy discovery and production environment
 * modules, so a component installs all three by including this one class.
 */
package com.stripe.stripeterminal.dagger

import com.stripe.core.bbpos.dagger.BbposDefaultDeviceControllerModule
import com.stripe.jvmcore.environment.dagger.ProdEnvironmentModule
import com.stripe.stripeterminal.internal.common.dagger.BbposProxyDiscoveryModule
import dagger.Module

@Module(
    includes = [
        BbposDefaultDeviceControllerModule::class,
        BbposProxyDiscoveryModule::class,
        ProdEnvironmentModule::class,
    ],
)
class SdkBuildVariantModule
