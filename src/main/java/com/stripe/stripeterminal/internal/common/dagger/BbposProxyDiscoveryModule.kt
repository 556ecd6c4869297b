package com.stripe.stripeterminal.internal.common.dagger

import dagger.Module

/** Discovery of BBPOS readers through the payments API's proxy, which this app does not use: it binds nothing. */
@Module
class BbposProxyDiscoveryModule
