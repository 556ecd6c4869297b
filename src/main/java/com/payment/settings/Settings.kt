package com.payment.settings

/** The settings card-data checks run with. */
class Settings {
    companion object {
        @JvmField
        val DEFAULT = Settings()
    }
}
