package com.stripe.device

/** What the connected reader told of itself. Nothing in the SDK reads it yet. */
interface DeviceInfoRepository
