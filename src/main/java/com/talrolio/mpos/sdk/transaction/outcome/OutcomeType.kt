package com.talrolio.mpos.sdk.transaction.outcome

/** How a contactless transaction ended, or what the entry point is to do next. */
enum class OutcomeType {
    APPROVED,
    DECLINED,
    ONLINE_REQUEST,
    TRY_AGAIN,
    SELECT_NEXT,
    TRY_ANOTHER_INTERFACE,
    END_APPLICATION,
    FAILURE
}
