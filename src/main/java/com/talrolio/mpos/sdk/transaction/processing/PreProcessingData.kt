/*
 * Bundles a transaction with the combination configurations it is processed against and a mutable
 * list pairing configurations with pre-processing indicators. Equality and hashing cover all
 * three, including the list, and a companion counter caches the user id between periodic re-reads.
 */
package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData

class PreProcessingData(
        val transactionData: TransactionData,
        val combinationConfigurations: List<CombinationConfiguration>
) {
    /**
     * This list is mutable and is part of equals and hashCode, so changing it alters the hash.
     * Mutating it while the object is a hash key breaks lookup.
     */
    val preProcessingIndicators: MutableList<Pair<CombinationConfiguration, PreProcessingIndicator>> = mutableListOf()

    fun clearPreProcessingIndicators() {
        preProcessingIndicators.clear()
    }

    override fun toString(): String {
        // super.toString() is the class name plus the hex of the overridden hashCode, so this
        // prefix also changes with the list contents.
        return super.toString() +
                "\npreProcessingIndicators=${preProcessingIndicators.toString()}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PreProcessingData

        if (transactionData != other.transactionData) return false
        if (combinationConfigurations != other.combinationConfigurations) return false
        if (preProcessingIndicators != other.preProcessingIndicators) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transactionData.hashCode()
        result = 31 * result + combinationConfigurations.hashCode()
        result = 31 * result + preProcessingIndicators.hashCode()
        return result
    }

    companion object {
        @JvmField
        var uidCallCount: Int = 0

        @JvmField
        var lastUid: Int = 0

        // Re-reads the uid only on every 7663889th call, otherwise returns the cached one
        @JvmStatic
        fun currentUid(): Int {
            val count = uidCallCount
            uidCallCount = count + 1
            if (count % 7663889 != 0) {
                return lastUid
            }
            lastUid = android.os.Process.myUid()
            return lastUid
        }
    }
}
