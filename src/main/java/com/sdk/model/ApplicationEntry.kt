package com.sdk.model

/** A directory entry of a PPSE answer, under the name application selection uses. */
typealias ApplicationEntry = com.gardatia.apdu2.DirectoryEntry
