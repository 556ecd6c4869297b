package com.stripe.batchdispatcher

/** The file the batch dispatcher's database is kept in. */
class BatchDispatcherDbSurface(val fileName: String = "batch_dispatcher.db")
