package com.stripe.core.bbpos.dagger

import dagger.Module

/** The device controller of BBPOS readers, which this app does not connect: it binds nothing. */
@Module
class BbposDefaultDeviceControllerModule
