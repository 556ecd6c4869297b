/*
 * Runs one command step of a session: start hands control to the subclass's prepare, which must
 * eventually call send. send keeps the optional data TLV for build. When recording is on, send
 * either replays the stored record or saves a new ProcessingRecord before sending. The command
 * goes through session.execute with callbacks that proceed or abort the session.
 */
package com.lorlatec.flow

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.lorlatec.apdu.Command
import com.lorlatec.processing.ProcessingPayload
import com.lorlatec.record.ProcessingRecord
import com.lorlatec.session.Session

abstract class CommandFlow(protected val session: Session<ProcessingPayload>) {
    
    /**
     * Set by send and read by build, so buildRequest sees the data passed to the latest send call.
     */
    private var dataToSendTlv: Tlv? = null
    
    protected abstract fun flowId(): Int
    protected abstract fun buildRequest(): Command
    protected abstract fun prepare()
    
    fun start() {
        prepare()
    }
    
    protected fun send(dataToSend: Tlv? = null) {
        dataToSendTlv = dataToSend
        val processingData = session.processingData
        
        if (processingData.recordingEnabled) {
            if (processingData.recovering) {
                // Sends the command again from the stored record
                val savedRecord = session.recordStore()
                execute {
                    session.commands().command(
                        savedRecord.flowId(),
                        Tlv(EmvTag.COMMAND_TEMPLATE.tag(), savedRecord.applicationId().toByteArray()).toByteArray() +
                                (savedRecord.dataTlv()?.toByteArray() ?: ByteArray(0))
                    )
                }
                // Returning here skips saving a new record and building a fresh request during
                // replay.
                return
            }
            val data = session.processingData
            val commandTOData = session.recordStore()
            val command = ProcessingRecord.Builder(data.applicationId(), flowId())
            command.applicationIdentifier = data.entryPoint.candidate?.applicationIdentifier()
            val commandTemplate = data.commandTemplate()
            // copyOf gives the record its own byte arrays, unaffected by later changes to the
            // session's data.
            command.commandTlv.content = commandTemplate?.toByteArray()?.copyOf()
            val version = data.versionTlv()?.content
            command.versionTlv.content = version?.copyOf()
            command.dataTlv = dataToSendTlv?.copy()
            val request = command.build()
            commandTOData.save(request)
        }
        execute {
            buildRequest()
        }
    }
    
    private fun execute(block: () -> Command) {
        session.execute(
            block,
            { session.proceed() }
        ) {
            this.session.abort()
        }
    }
    
    protected fun getAppId(): ByteArray =
        session.processingData.applicationId().toByteArray()
    
    /**
     * Empty when send got no data, so appending it to a request adds no bytes.
     */
    protected fun build(): ByteArray =
        dataToSendTlv?.toByteArray() ?: ByteArray(0)
}
