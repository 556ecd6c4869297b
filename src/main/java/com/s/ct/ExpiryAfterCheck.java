package com.s.ct;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.chain.Chain;
import com.gardatia.data.DateTag;
import com.gardatia.flags.ByteFlags;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

import java.util.Date;

/** Halts without a date tag; otherwise records in the TVR whether the application has expired (its date not after the transaction date). */
public final class ExpiryAfterCheck implements Step {

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
      Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
    ProcessingData processingData = processingStep.getProcessingData();
    DateTag applicationExpirationDate =
        (DateTag) processingData.connected.Billing(
            processingData, ProcessingData.Dashboard_3[17]);

    // A missing expiration tag halts the chain. The effective date check, by contrast, treats a
    // missing tag as satisfied.
    if (applicationExpirationDate == null) {
      processingStep.halt();
      return;
    }

    Date transactionDate =
            processingStep.getTransactionData().getTransactionDate();
    (new Object[1])[0] = transactionDate;
    (new Object[1])[0] = applicationExpirationDate;

    Date applicationExpiryDate = applicationExpirationDate.toDate();
    // Date.after is strict, so an expiry equal to the transaction date gives false. A tag that
    // does not convert to a date also gives false.
    boolean nullSafeIsAfter =
        applicationExpiryDate != null
            && applicationExpiryDate.after(transactionDate);

    // 'Expired application' (TVR byte 2, seventh bit) records the result either way, and the
    // chain then proceeds.
    processingStep.getProcessingData().Terminal()
        .settingsFlags
        .set(ByteFlags.Bit.SEVENTH, !nullSafeIsAfter);

    (new Object[1])[0] = nullSafeIsAfter;
    processingStep.proceed();
  }
}
