package com.gardatia.feature;

import com.gardatia.chain.Chain;
import com.gardatia.options.FeatureConfig;
import com.gardatia.options.TagsProvider;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

/** Sets the {@code enable} flag when the environment sensor option is requested and enabled in the configuration. */
public final class EnvironmentSensorCheck implements Step {

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  public final void process(final StepContext processingStep) {
    TagsProvider tagsProvider =
        (TagsProvider) processingStep.data();
    // The configuration is read only when the option is requested. This check only ever sets
    // enable to true and never clears it.
    if (tagsProvider.environmentSensor) {
      FeatureConfig config =
          processingStep.getProcessingData().can();

      // A null configuration counts as disabled.
      if (config != null && config.enabled) {
        processingStep.getProcessingData().enable = true;
      }
    }

    // Always proceeds, whether or not the flag was set.
    processingStep.proceed();
  }
}
