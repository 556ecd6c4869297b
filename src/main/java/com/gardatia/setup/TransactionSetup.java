package com.gardatia.setup;

import com.gardatia.chain.Chain;
import com.gardatia.step.ChainBuilder;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

/**
 * Runs the processing setup, followed by a step that reads the resulting feature flags.
 */
public final class TransactionSetup implements Step {

  /**
   * The processing setup must run first: its checks set comes, enable and experience, which
   * dashboardSetup then reads.
   */
  private final ProcessingSetup paymentSdk = new ProcessingSetup();
  private final Step dashboardSetup = new Step() {
    /** {@inheritDoc} */
    @Override public final void handle(final Chain chain, final Object obj) {
      Step.DefaultImpls.handle(this, chain, (StepContext) obj);
    }

    /** {@inheritDoc} */
    @Override public final void process(final StepContext processingStep) {
      Object[] flags = {
          processingStep.getProcessingData().comes,
          processingStep.getProcessingData().enable,
          processingStep.getProcessingData().experience};
      // Always proceeds; the flag values never decide whether the chain continues.
      processingStep.proceed();
    }
  };
  // Created but not part of the chain run below.
  private final RemoteSetup connectSetup = new RemoteSetup();

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
    // Order matters: paymentSdk sets the flags before dashboardSetup reads them.
    processingStep.run(new ChainBuilder()
        .then(paymentSdk)
        .then(dashboardSetup));
  }
}
