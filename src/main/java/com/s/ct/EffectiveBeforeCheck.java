package com.s.ct;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.chain.Chain;
import com.gardatia.data.DateTag;
import com.gardatia.flags.ByteFlags;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

import java.util.Date;

/** Records in the TVR whether the application is not yet effective (its date not before the transaction date); a missing tag counts as effective. */
public final class EffectiveBeforeCheck implements Step {

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
      ProcessingData processingData =
          processingStep.getProcessingData();

      DateTag effectiveDate =
          (DateTag) processingData.compliance.Billing(
              processingData, ProcessingData.Dashboard_3[18]);

      // Starts true so that a card without an effective date tag passes.
      boolean isSatisfied = true;

      if (effectiveDate != null) {
        Date transactionDate =
                processingStep.getTransactionData().getTransactionDate();

        Date date = effectiveDate.toDate();

        // Date.before is strict, so an effective date equal to the transaction date gives false. A
        // tag that does not convert to a date also gives false.
        boolean nullSafeIsBefore =
            date != null && date.before(
                transactionDate);

        isSatisfied = nullSafeIsBefore;
      }

      // 'Application not yet effective' (TVR byte 2, sixth bit) is written on every run, including
      // when the tag is missing.
      processingStep.getProcessingData()
          .Terminal()
          .settingsFlags
          .set(ByteFlags.Bit.SIXTH, !isSatisfied);

      (new Object[1])[0] = isSatisfied;
      (new Object[1])[0] = isSatisfied;

      processingStep.proceed();
  }
}
