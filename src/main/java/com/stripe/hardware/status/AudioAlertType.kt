package com.stripe.hardware.status

/**
 * A tone the reader plays.
 */
class AudioAlertType
