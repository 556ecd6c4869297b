package com.stripe.core.bbpos.mappers

/** What a BBPOS reader told of itself. BBPOS readers are not part of this app, so it stays empty. */
class DeviceInfoCache
