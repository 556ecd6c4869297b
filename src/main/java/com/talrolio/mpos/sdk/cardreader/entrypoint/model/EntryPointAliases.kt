package com.talrolio.mpos.sdk.cardreader.entrypoint.model

/** The entry point's candidates under the names other files call them by. */
typealias EntryPointData = CandidateList

typealias Build = Candidate
