/*
 * Holds the transaction in progress in volatile fields, so a value written on one thread is seen
 * by reads on another, and publishes the reader's screen through a StateFlow that starts at Empty.
 * The setters only store what they are given. clearTransactionContext nulls the PaymentIntent id,
 * the non-card payment method type and the card state, and puts in a new
 * CancelableOperationContext. The Stripe account id and the current summary carry over a clear.
 */
package com.stripe.transaction

import com.stripe.hardware.paymentcollection.ContactCardSlotState
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.stripeterminal.external.models.PaymentMethodType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the transaction in progress in memory; each transaction gets a new cancelable operation
 * context.
 */
class DefaultTransactionRepository(
  private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : TransactionRepository {
  @Volatile private var paymentIntentId: String? = null
  @Volatile private var stripeAccountId: String? = null
  @Volatile private var nonCardPaymentMethodType: PaymentMethodType? = null
  /**
   * Replaced on every clear, so each transaction's operations get a context distinct from the one
   * before.
   */
  @Volatile private var cancelableOperationContext = CancelableOperationContext()
  @Volatile private var cardState: ContactCardSlotState? = null
  /**
   * A StateFlow keeps only the latest value and skips a value equal to the current one, so setting
   * the same data object twice emits once.
   */
  private val summaryFlow = MutableStateFlow<TransactionStateSummary>(TransactionStateSummary.Empty)

  override fun getPaymentIntentId(): String? = paymentIntentId

  override fun setPaymentIntentId(paymentIntentId: String?) {
    this.paymentIntentId = paymentIntentId
  }

  override fun getStripeAccountId(): String? = stripeAccountId

  override fun setStripeAccountId(stripeAccountId: String?) {
    this.stripeAccountId = stripeAccountId
  }

  override fun getNonCardPaymentMethodType(): PaymentMethodType? = nonCardPaymentMethodType

  override fun setNonCardPaymentMethodType(paymentMethodType: PaymentMethodType?) {
    nonCardPaymentMethodType = paymentMethodType
  }

  override fun getCancelableOperationContext(): CancelableOperationContext = cancelableOperationContext

  override fun getTransactionStateSummaryFlow(): StateFlow<TransactionStateSummary> = summaryFlow

  override fun setTransactionStateSummary(summary: TransactionStateSummary, wasViewed: Boolean) {
    // Only the summary's class name is logged, not the model it carries; wasViewed goes nowhere
    // but this log.
    logger.d("transaction state", "summary" to summary::class.simpleName, "wasViewed" to wasViewed)
    summaryFlow.value = summary
  }

  override fun updateCardStatus(cardState: ContactCardSlotState) {
    this.cardState = cardState
  }

  override fun clearTransactionContext() {
    paymentIntentId = null
    nonCardPaymentMethodType = null
    cardState = null
    cancelableOperationContext = CancelableOperationContext()
  }
}
