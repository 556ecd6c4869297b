package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/** The entry point's candidates under the name other files call them by. */
typealias EntryPointData = CandidateList
