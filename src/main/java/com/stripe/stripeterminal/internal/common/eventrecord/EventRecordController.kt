package com.stripe.stripeterminal.internal.common.eventrecord

/**
 * The reader's event record store: records are read by sequence number (an empty answer when
 * there is none) and erased up to one. Readers that keep event records are not part of this app
 * (it takes payments on the phone's own NFC), so nothing here implements it.
 */
internal interface EventRecordController {
    suspend fun readEventRecord(sequenceNumber: Int): String

    suspend fun eraseEventRecord(sequenceNumber: Int)
}
