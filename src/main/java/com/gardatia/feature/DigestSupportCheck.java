/*
 * Sets the comes flag on the shared processing data when the TagsProvider from the step's data
 * requests digest and the FeatureConfig returned by can() is present and active. The chain then
 * continues in every case, flag or not.
 */
package com.gardatia.feature;

import com.gardatia.chain.Chain;
import com.gardatia.options.FeatureConfig;
import com.gardatia.options.TagsProvider;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

/** Sets the {@code comes} flag when the digest option is requested and active in the configuration. */
public final class DigestSupportCheck implements Step {

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    // Passes the step to the shared Step default; obj must be a StepContext, and any other type
    // fails the cast.
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings({"unchecked"})
  public final void process(final StepContext processingStep) {
    TagsProvider optionalFeatures =
        (TagsProvider) processingStep.data();
    if (optionalFeatures.digest) {
      FeatureConfig config =
          processingStep.getProcessingData().can();
      // A null configuration leaves comes unchanged instead of failing, the same as an inactive
      // one.
      if (config != null && config.active) {
        processingStep.getProcessingData().comes = true;
        FeatureConfig updatedConfig =
            processingStep.getProcessingData().can();
        Integer value = updatedConfig != null ? Integer.valueOf(updatedConfig.value) : null;
        (new Object[1])[0] = value;
      }
    }

    // Called after both branches, so a false digest option only skips the flag.
    processingStep.proceed();
  }
}
