/*
 * A card check that first sets a status bit, then picks a usage check by the card's transaction
 * type and runs it in a nested chain over UsageData from a Digest of the same CardData. PURCHASE
 * maps to PurchaseUsageCheck and PURCHASE_WITH_CASHBACK to CashbackUsageCheck; any other type has
 * no usage check. Empty certificates or a null countryCode set environments instead. Certificates
 * that are not allowed mark the results restricted without running a usage check.
 */
package com.s.ct;

import android.os.SystemClock;

import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.card.CardData;
import com.gardatia.chain.Chain;
import com.gardatia.flags.ByteFlags;
import com.gardatia.step.ChainBuilder;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;
import com.s.cr.CashbackUsageCheck;
import com.s.cr.Digest;
import com.s.cr.PurchaseUsageCheck;
import com.gardatia.usage.UsageData;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/** Runs the usage check that belongs to the card's transaction type. */
public final class TransactionTypeCheck implements Step {
    public static int tickCounter;
    public static int cachedElapsed;

  /**
   * Built once per instance; get returns null for a type not in the map.
   */
  @SuppressWarnings("unchecked")
  private final Map<TransactionType, Step>
      usageChecks = MapsKt.mapOf(
      TuplesKt.to(TransactionType.PURCHASE, new PurchaseUsageCheck()),
      TuplesKt.to(TransactionType.PURCHASE_WITH_CASHBACK, new CashbackUsageCheck()));

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
      // The fourth SaaS status bit is set on every call, before any input is examined.
      processingStep
          .getProcessingData()
          .SaaS()
          .statusFlags
          .set(ByteFlags.Bit.FOURTH, true);

      ProcessingData context = processingStep.getProcessingData();

      // Both inputs are needed: an empty certificates list or a null countryCode skips the type
      // lookup entirely.
      boolean uidsProvided =
          !((CardData) processingStep.data())
          .certificates
          .isEmpty();

      boolean cryptInfoProvided =
          ((CardData) processingStep.data())
              .countryCode != null;

      Object[] args = new Object[2];
      args[0] = uidsProvided;
      args[1] = cryptInfoProvided;

      if (uidsProvided && cryptInfoProvided) {
        Step usageCheck =
            usageChecks.get(
                ((CardData) processingStep.data()).type);

        if (((CardData) processingStep.data()).certificates.allowed) {
          // Allowed, but the type has no mapped check: the step proceeds and returns here so
          // proceed is not called twice.
          if (usageCheck == null) {
            processingStep.proceed();
            return;
          } else {
            // Digest turns this CardData into UsageData, so the usage check reads domestic and
            // certificates; control then falls through to proceed below.
            processingStep.runWith(
                new Digest((CardData) processingStep.data()),
                (Chain) new ChainBuilder().then(usageCheck));
          }
        } else {
          // Not allowed: restricted is set directly and no usage check runs.
          context.Terminal().setRestricted(true);
        }
      } else {
        // Missing certificates or country code sets environments and leaves restricted untouched.
        processingStep.getProcessingData().environments = true;
      }

    // Reached on every path except the early return, including after runWith, after marking
    // restricted and after setting environments.
    processingStep.proceed();
  }

  /** Returns the cached elapsed time, refreshed once every 8957863 calls. */
  public static int obtainTicks() {
    if ((tickCounter++) % 8957863 == 0) return cachedElapsed = (int) SystemClock.elapsedRealtime();
    else return cachedElapsed;
  }
}
