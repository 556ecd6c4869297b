package com.gardatia.label

/** The option labels' name for a formatted string resource. */
typealias Label = com.app.text.LocalizedText
