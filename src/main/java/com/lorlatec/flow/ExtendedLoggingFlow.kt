package com.lorlatec.flow

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.lorlatec.apdu.Command
import com.lorlatec.processing.ProcessingPayload
import com.s.jobs.Task as ScheduledTask
import com.lorlatec.session.OutcomeType
import com.lorlatec.session.Session
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 30 * 1000 ms = 30000 ms, thirty seconds.
 */
private const val EXTENDED_LOGGING_TIMEOUT_MILLIS = 30 * 1000L

/**
 * Extended Logging Support
 *
 * When the processing data supports extended logging, requests the extended logging
 * data through the session callbacks and sends the command with it; otherwise sends
 * the command without data.
 */
internal class ExtendedLoggingFlow(
    private val extendedLoggingSession: Session<ProcessingPayload>
) : CommandFlow(extendedLoggingSession) {

    override fun flowId(): Int = 0

    override fun buildRequest(): Command  {
        return session.commands()
            .dataExchange(
                Tlv(
                    EmvTag.COMMAND_TEMPLATE.tag(),
                    getAppId()
                ).toByteArray() + build()
            )
    }
    
    /**
     * Set once by whichever comes first, timeout or response, so only one of them acts.
     */
    private val responded = AtomicBoolean(false)
    
    private var cancelHandle: ScheduledTask<Unit>? = null
    
    
    override fun prepare() {
        if (extendedLoggingSession.processingData.extendedLoggingSupported) {
            val stripe = extendedLoggingSession

            // Without an answer in time the flow counts as answered and ends with a processing error
            cancelHandle = stripe.scheduleDelayed(EXTENDED_LOGGING_TIMEOUT_MILLIS) {
                if (!responded.getAndSet(true)) {
                    stripe.reportOutcome(OutcomeType.FAILURE, UiRequest.MessageIdentifier.PROCESSING_ERROR)
                }
            }

            val request = ExtendedLoggingDataRequest(stripe.processingData)

            extendedLoggingSession.callbacks.requestExtendedLoggingData(request) { inputOnExtendedLoggingData: ExtendedLoggingDataResponse ->
                val extendedLoggingData = inputOnExtendedLoggingData
                cancelHandle?.cancel()
                // The timer is cancelled, and the command is sent only if the timeout has not
                // already marked the flow answered; a later response is dropped.
                if (!responded.getAndSet(true)) {
                    send(extendedLoggingData.extendedLoggingData)
                }
            }
        } else {
            // Without extended logging support, the command goes out at once with no data TLV.
            send()
        }
    }
}
