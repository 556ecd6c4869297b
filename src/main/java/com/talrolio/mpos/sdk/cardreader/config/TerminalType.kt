package com.talrolio.mpos.sdk.cardreader.config

/** The terminal type (tag 9F35): attended, and how it goes online. */
enum class TerminalType(val code: String) {
    ATTENDED_ONLINE_ONLY("21"),
    ATTENDED_OFFLINE_WITH_ONLINE_CAPABILITY("22"),
    ATTENDED_OFFLINE_ONLY("23")
}
