package com.sdk.readdata

import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate

/**
 * Holds the supported container ids together with the PDOL update
 */
data class ReadDataStorageData (
    @JvmField val supportedContainerIds: ContainerIds?,
    private val pdolUpdate: PdolUpdate?
)
