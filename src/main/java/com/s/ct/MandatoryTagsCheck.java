/*
 * A card check that continues only when the processing data holds content for both the application
 * effective date tag and the card's application version number tag. hasTag looks each tag up by
 * its hex form through findTag, and process calls halt if either is absent.
 */
package com.s.ct;

import android.os.SystemClock;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.gardatia.card.CardData;
import com.gardatia.chain.Chain;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

/** Halts unless both the application effective date and the card's application version number are present. */
public final class MandatoryTagsCheck implements Step {
    public static int uptimeCounter;
    public static int cachedUptime;

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
    // Both lookups run before any decision, so a missing first tag does not skip the second.
    boolean applicationEffectiveDatePresent = hasTag(EmvTag.APPLICATION_EFFECTIVE_DATE, processingStep);

    boolean applicationVersionNumberCardPresent = hasTag(EmvTag.APPLICATION_VERSION_NUMBER_CARD, processingStep);

    Object[] args = new Object[2];
    args[0] = applicationEffectiveDatePresent;
    args[1] = applicationVersionNumberCardPresent;

    // Both are required; for example, an effective date without a version number halts.
    if (applicationEffectiveDatePresent && applicationVersionNumberCardPresent){
      processingStep.proceed();
    } else {
      processingStep.halt();
    }
  }

  private static boolean hasTag(final EmvTag tag, final StepContext<CardData> processingStep) {
    // Searches the processing data by the tag's hexTag string, not the CardData from data().
    Tlv tlv = processingStep.getProcessingData().findTag(tag.hexTag());
    // A tag found with null content counts as missing, the same as no tag at all.
    return tlv != null && tlv.getContent() != null;
  }

  /** Returns the cached uptime, refreshed once every 6663172 calls. */
  public static int getUptime() {
    if ((uptimeCounter++) % 6663172 == 0) return cachedUptime = (int) SystemClock.uptimeMillis();
    else return cachedUptime;
  }
}
