package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

/** The data containers read from a card, in the order read. */
interface DataStorage {
    fun add(content: ContainerContent)

    fun getPages(): List<ContainerContent>
}
