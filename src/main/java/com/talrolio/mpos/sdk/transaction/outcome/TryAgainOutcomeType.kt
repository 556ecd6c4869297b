package com.talrolio.mpos.sdk.transaction.outcome

/** Why the card is to be presented again: a plain retry, or after the cardholder verified on the device. */
enum class TryAgainOutcomeType {
    REGULAR,
    CD_CVM
}
