package com.stripe.jvmcore.traffictype

/** The RPC service and method a request is for, as the request's tag. */
data class TrafficType(val service: String, val method: String)
