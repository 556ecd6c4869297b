package com.s.eb

import com.sdk.tlv.TlvDatabase
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** What is kept of a transaction torn off the card, to finish it when the same card comes back. */
interface TearingLogStore {
    fun retries(): Int
    fun builder(): TlvDatabase
    fun featureTlv(): Tlv?
    fun isEmpty(): Boolean
    fun restoreInto(database: TlvDatabase)
    fun setListener(record: TearingRecoveryRecord)
    fun matches(data: TearingRecoveryLogMatchingData): Boolean
    fun clear()
}
