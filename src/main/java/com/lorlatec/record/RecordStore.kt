package com.lorlatec.record

/** The last command record saved, read back while recovering from a torn transaction. */
class RecordStore {
    private var record: ProcessingRecord? = null

    fun save(record: ProcessingRecord) {
        this.record = record
    }

    fun flowId(): Int = record!!.flowId()

    fun applicationId() = record!!.applicationId()

    fun dataTlv() = record!!.dataTlv()
}
