/*
 * Runs a one-step nested chain holding a FormFactorAction through run, which, unlike runWith,
 * takes no resolver.
 */
package com.gardatia.setup;

import com.gardatia.chain.Chain;
import com.s.cp.FormFactorAction;
import com.gardatia.step.ChainBuilder;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

/** Runs the {@link FormFactorAction} step. */
public final class RemoteSetup implements Step {

  RemoteSetup() {}

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
    // A new ChainBuilder and FormFactorAction are made on every call.
    processingStep.run(new ChainBuilder()
        .then(new FormFactorAction()));
  }
}
