package com.s.recordresponse

/** A READ RECORD answer as com.s.record.ReadRecordParser reads it. */
sealed interface RecordResponse

/** An answer without a record template (70): its bytes less the status word. */
class RawRecord(val record: ByteArray) : RecordResponse

/** The value of the answer's record template (70). */
class RecordTemplate(val template: ByteArray) : RecordResponse
