package com.stripe.stripeterminal.external.models

/**
 * Something the device must update before it can take taps.
 */
class TapToPayUpdateRequirement
