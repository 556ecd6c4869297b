package com.lorlatec.session

/** The outcome a session reports. */
typealias OutcomeType = com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
