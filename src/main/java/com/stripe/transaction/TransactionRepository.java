package com.stripe.transaction;

import com.stripe.hardware.paymentcollection.ContactCardSlotState;
import com.stripe.stripeterminal.external.models.PaymentMethodType;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The state of the transaction in progress: which PaymentIntent it collects for, for which account,
 * and what the reader's screen shows.
 */
public interface TransactionRepository {
    String getPaymentIntentId();

    void setPaymentIntentId(String paymentIntentId);

    String getStripeAccountId();

    void setStripeAccountId(String stripeAccountId);

    PaymentMethodType getNonCardPaymentMethodType();

    void setNonCardPaymentMethodType(PaymentMethodType paymentMethodType);

    CancelableOperationContext getCancelableOperationContext();

    StateFlow<TransactionStateSummary> getTransactionStateSummaryFlow();

    void setTransactionStateSummary(TransactionStateSummary summary, boolean wasViewed);

    void updateCardStatus(ContactCardSlotState cardState);

    /** Forgets the transaction: its PaymentIntent, payment method type and card state. */
    void clearTransactionContext();
}
