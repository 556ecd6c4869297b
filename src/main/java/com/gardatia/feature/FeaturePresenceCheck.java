/*
 * Gates the feature chain. It reads the TagsProvider from the step data and continues only when at
 * least one of digest, environmentSensor or terminalType is set.
 */
package com.gardatia.feature;

import com.gardatia.chain.Chain;
import com.gardatia.options.TagsProvider;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

/** Halts when none of the optional features is requested. */
public final class FeaturePresenceCheck implements Step {

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
    Object[] args = new Object[3];
    TagsProvider tagsProvider =
        (TagsProvider) processingStep.data();
    args[0] = tagsProvider.digest;
    args[1] = tagsProvider.environmentSensor;
    args[2] = tagsProvider.terminalType;

    // One true option is enough to proceed; with all three false, halt is called instead of
    // proceed, so no option-free input reaches the following checks.
    if (tagsProvider.digest
        || tagsProvider.environmentSensor
        || tagsProvider.terminalType) {
        processingStep.proceed();
    } else {
        processingStep.halt();
    }
  }
}
