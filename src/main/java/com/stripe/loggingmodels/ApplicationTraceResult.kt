package com.stripe.loggingmodels

/**
 * The result recorded when an [ApplicationTrace] ends.
 */
class ApplicationTraceResult
