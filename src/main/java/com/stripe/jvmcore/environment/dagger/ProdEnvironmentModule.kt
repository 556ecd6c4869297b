package com.stripe.jvmcore.environment.dagger

import dagger.Module

/** The production environment's bindings; the payments API's address is the setting "terminal.api.url". */
@Module
class ProdEnvironmentModule
