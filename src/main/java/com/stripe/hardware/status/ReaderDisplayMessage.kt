package com.stripe.hardware.status

/**
 * A message the reader asks to show.
 */
class ReaderDisplayMessage
