/*
 * Sets the experience flag on the shared processing data when the TagsProvider requests
 * terminalType and the FeatureConfig from can() is present and flagged. The chain continues
 * whether or not the flag was set.
 */
package com.gardatia.feature;

import com.gardatia.chain.Chain;
import com.gardatia.options.FeatureConfig;
import com.gardatia.options.TagsProvider;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

/** Sets the {@code experience} flag when the terminal type option is requested and flagged in the configuration. */
public final class TerminalTypeCheck implements Step {

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings({"unchecked"})
  public final void process(final StepContext processingStep) {
      TagsProvider tagsProvider =
          (TagsProvider) processingStep.data();

      new StringBuilder("Transaction Input Data:::: ")
          .append((TagsProvider) processingStep.data());

    // With terminalType false, can() is never read.
    if (tagsProvider.terminalType) {
      FeatureConfig config =
          processingStep.getProcessingData().can();

      // A null configuration is treated like an unflagged one, so experience stays as it was
      // rather than being cleared.
      if (config != null && config.flagged) {
        processingStep.getProcessingData().experience = true;
      }
    }

    // Reached on every path, so this step never stops the chain.
    processingStep.proceed();
  }
}
