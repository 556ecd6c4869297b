package com.stripe.paymentcollection

import com.stripe.giftcards.GiftCardOperationResult
import com.stripe.hardware.emv.FleetPrompt
import com.stripe.paymentcollection.log.PaymentCollectionLogger
import com.stripe.statemachine.StateHandler
import com.stripe.statemachine.StateMachine
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** An event of a payment collection's state machine. */
abstract class AutomationEvent

/** The merchant is to answer [prompts]. */
internal data class PresentFleetPromptingEvent(val prompts: List<FleetPrompt>) : AutomationEvent()

/** The reader may reset its card interface, as it asked to. */
internal data object AcknowledgeRequestResetReadCardInterfaceEvent : AutomationEvent()

internal data class GiftCardOperationCompleteEvent(val result: GiftCardOperationResult) : AutomationEvent()

/**
 * The reader's payment collection: its handlers move it from state to state as the collection's
 * data changes, and yield their events to [onEvent].
 */
internal class PaymentCollectionStateMachine(
    handlers: List<PaymentCollectionStateHandler>,
    private val logger: PaymentCollectionLogger,
    private val onEvent: (AutomationEvent) -> Unit,
) : StateMachine<PaymentCollectionState, PaymentCollectionData>() {
    init {
        handlers.forEach { it.register(this) }
    }

    override fun onStateChanging(to: PaymentCollectionState, from: PaymentCollectionState?, data: PaymentCollectionData?, reason: String?) {
        logger.i("payment collection: $from -> $to", "reason" to reason)
    }

    fun yieldEvent(event: AutomationEvent) = onEvent(event)
}

/** Ends a state that waits too long: [start] calls back after [timeout], unless [cancel]ed first. */
internal class PaymentCollectionStateTimer(private val scope: CoroutineScope, private val timeout: Duration) {
    private var job: Job? = null

    fun start(onTimeout: () -> Unit) {
        cancel()
        job = scope.launch {
            delay(timeout)
            onTimeout()
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}

/**
 * The behaviour of one state of the [PaymentCollectionStateMachine]; the state times out through
 * its [timer] unless left first.
 */
internal abstract class PaymentCollectionStateHandler(
    state: PaymentCollectionState,
    private val timer: PaymentCollectionStateTimer,
    private val logger: PaymentCollectionLogger,
) : StateHandler<PaymentCollectionState, PaymentCollectionData>(state) {
    override fun onEnter(current: PaymentCollectionData?, from: PaymentCollectionState?) {
        logger.d("entered $state", "from" to from)
        timer.start { transitionTo(PaymentCollectionState.TIMEOUT, "$state timed out") }
    }

    override fun onExit(to: PaymentCollectionState) {
        timer.cancel()
    }

    final override fun onDataUpdate(newData: PaymentCollectionData, old: PaymentCollectionData?) =
        onPaymentCollectionDataUpdate(newData, old)

    open fun onPaymentCollectionDataUpdate(data: PaymentCollectionData, old: PaymentCollectionData?) {}

    protected fun yieldEvent(event: AutomationEvent) = (stateMachine as PaymentCollectionStateMachine).yieldEvent(event)

    /** A collection cancelled or timed out meanwhile leaves the state for CANCEL or TIMEOUT. */
    protected fun checkForPrematureTransactionCompletionAndTransitionIfNeeded(data: PaymentCollectionData): Boolean {
        when {
            data.isCancelled -> transitionTo(PaymentCollectionState.CANCEL, "cancelled: ${data.cancelReason}")
            data.isTimedOut -> transitionTo(PaymentCollectionState.TIMEOUT, "timed out")
            else -> return false
        }
        return true
    }
}
