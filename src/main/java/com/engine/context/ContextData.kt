package com.engine.context

/** The entry point's processing data, under the name the engine's context gives it. */
typealias ContextData = com.talrolio.mpos.sdk.transaction.processing.ProcessingData
