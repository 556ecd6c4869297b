package com.talrolio.mpos.sdk.cardreader.entrypoint.model

typealias KernelType = Dashboard
