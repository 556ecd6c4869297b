/*
 * A usage step run with UsageData from a Digest resolver. It sets the restricted flag on the
 * verification results from the cashback permission that matches the card's domestic or
 * international use.
 */
package com.s.cr;

import com.gardatia.chain.Chain;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;
import com.gardatia.verification.VerificationResults;

/** Marks the transaction restricted when cashback is not allowed. */
public final class CashbackUsageCheck implements Step {

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
    UsageData usageData = (UsageData) processingStep.data();
    VerificationResults results = processingStep.getProcessingData().Terminal();
    (new Object[1])[0] = usageData.domestic;

    // domestic chooses the certificate flag; for example domestic=false with
    // internationalCashback=true gives cashbackAllowed=true, so restricted=false.
    boolean cashbackAllowed = usageData.domestic
        ? usageData.certificates.domesticCashback
        : usageData.certificates.internationalCashback;

    boolean restricted = !cashbackAllowed;
    (new Object[1])[0] = restricted;
    // Written both ways, not only when restricted.
    results.setRestricted(restricted);
  }
}
