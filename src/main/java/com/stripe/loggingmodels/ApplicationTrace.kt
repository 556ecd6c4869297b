package com.stripe.loggingmodels

/**
 * A trace that an application logger writes.
 */
class ApplicationTrace
