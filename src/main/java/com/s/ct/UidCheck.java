/*
 * A card check that looks for the track data's packed PAN in the identifier collection from and().
 * It sets the fifth Terminal status bit when an equal byte array is found. The bit is only set
 * here, never cleared, and the chain proceeds either way.
 */
package com.s.ct;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.chain.Chain;
import com.gardatia.flags.ByteFlags;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

import java.util.Arrays;

/**
 * Sets the fifth status flag when the identifier is found in the list of identifiers.
 */
public final class UidCheck implements Step {

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
    ProcessingData context = processingStep.getProcessingData();

    byte[] uidThatNeedsToBeAnalyzed =
        context.trackData().packedPan();

    byte[] nullableUidWeFound = null;

    Iterable<?> identifiers = (Iterable<?>) context.and();

    // Each element is cast to byte[] and compared by content with Arrays.equals, and the first
    // match ends the loop. An empty collection leaves nullableUidWeFound null.
    for (Object element : identifiers) {
      byte[] uid = (byte[]) element;
      boolean areEqual = Arrays.equals(uid, uidThatNeedsToBeAnalyzed);

      if (areEqual) {
        nullableUidWeFound = uid;
        break;
      }
    }

    boolean uidWasFound = nullableUidWeFound != null;

    // Without a match the fifth bit keeps whatever value it already had.
    if (uidWasFound) {
      processingStep.getProcessingData().Terminal().statusFlags.set(
          ByteFlags.Bit.FIFTH, true);
    }

    boolean containsNoUids = context.and().isEmpty();

    boolean uidProvided =
        uidThatNeedsToBeAnalyzed.length != 0;

    (new Object[1])[0] = containsNoUids;
    (new Object[1])[0] = uidProvided;
    (new Object[1])[0] = uidWasFound;
    (new Object[1])[0] =
        context.Terminal().getValue();

    // Proceeds whether or not a match was found.
    processingStep.proceed();
  }
}
