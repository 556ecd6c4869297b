package com.engine.kernel

/** A kernel session, under the engine's name. */
typealias KernelSession = com.gardatia.sdk.KernelSession
