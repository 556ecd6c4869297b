package com.shared.entrypoint

/** The entry point a reader runs transactions through. */
typealias EntryPoint = com.galvevik.flow.TransactionFlow
