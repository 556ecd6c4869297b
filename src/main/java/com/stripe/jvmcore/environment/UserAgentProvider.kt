package com.stripe.jvmcore.environment

/**
 * The User-Agent the SDK's requests carry.
 */
class UserAgentProvider(val userAgent: String)
