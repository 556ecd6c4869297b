package com.s.processing2;

import com.gardatia.chain.Chain;
import com.gardatia.config.ConfigAction;
import com.gardatia.config.ConfigCheck;
import com.gardatia.step.ChainBuilder;
import com.s.ed.Resolver;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;
import com.gardatia.terminal.TerminalConfig;
import com.gardatia.terminal.TerminalConfigResolver;

/** Runs the configuration steps with the data from its resolver. */
public final class ProcessingStep implements Step {

  /**
   * Supplies the data that the configuration chain reads. It is fixed at construction.
   */
  private final Resolver<TerminalConfig> resolver;

  /**
   * @param resolver resolver
   */
  private ProcessingStep(final Resolver<TerminalConfig> resolver) {
    this.resolver = resolver;
  }

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** Uses a {@link TerminalConfigResolver}. */
  public ProcessingStep() {
    // The public constructor always uses a TerminalConfigResolver; only the private one accepts
    // another resolver.
    this((Resolver) new TerminalConfigResolver());
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
      // ConfigCheck runs before ConfigAction in the chain passed to runWith.
      Chain builder =
          (Chain) new ChainBuilder()
              .then(new ConfigCheck())
              .then(new ConfigAction());

    processingStep.runWith(resolver, builder);
  }
}
