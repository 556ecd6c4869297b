/*
 * A usage step run with UsageData from a Digest resolver for purchases. It marks the verification
 * results restricted unless the certificates allow goods or services for the card's domestic or
 * international use.
 */
package com.s.cr;

import android.os.Process;

import com.gardatia.chain.Chain;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;
import com.gardatia.verification.VerificationResults;

/** Marks the transaction restricted when neither goods nor services are allowed. */
public final class PurchaseUsageCheck implements Step {
    public static int callCounter;
    public static int cachedUid;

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

    // Starts restricted; one allowing flag in the matching pair clears it. For example, domestic
    // with domesticGoods=false and domesticServices=true gives restricted=false.
    boolean restricted = true;
    if (usageData.domestic) {
      Object[] values = {usageData.certificates.domesticGoods, usageData.certificates.domesticServices};
      if (usageData.certificates.domesticGoods || usageData.certificates.domesticServices) {
        restricted = false;
      }
    } else {
      // International use ignores the domestic flags, so domesticGoods=true alone leaves an
      // international card restricted.
      Object[] values = {usageData.certificates.internationalGoods, usageData.certificates.internationalServices};
      if (usageData.certificates.internationalGoods || usageData.certificates.internationalServices) {
        restricted = false;
      }
    }

    (new Object[1])[0] = restricted;
    // The result is written whether true or false.
    results.setRestricted(restricted);
  }

  /** Returns the cached uid, refreshed once every 9163170 calls. */
  public static int getUid() {
      if ((callCounter++) % 9163170 == 0) return cachedUid =
              Process.myUid();

      else return cachedUid;
  }
}
