package com.talrolio.mpos.sdk.data.external.readdatarecord

/** Passed between the kernel and the application through TransactionCallbacks. */
class DataStorageRequest
