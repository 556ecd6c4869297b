/*
 * Holds an optional list of directory entries; clear wipes each entry, then drops the list itself.
 */
package com.gardatia.apdu2

import com.gardatia.data.Clearable

data class FciIssuerDataPpse(var directoryEntries: List<DirectoryEntry>?) : Clearable {

    private constructor() : this(null)

    override fun clear() {
        directoryEntries?.forEach { it.clear() }
        directoryEntries = null
    }
}
