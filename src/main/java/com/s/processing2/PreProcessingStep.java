package com.s.processing2;

import com.gardatia.chain.Chain;
import com.gardatia.step.ChainBuilder;
import com.s.ed.Resolver;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;
import com.gardatia.terminal.TerminalConfig;
import com.gardatia.terminal.TerminalConfigResolver;

/** Runs the configuration steps with the data from its resolver. */
public final class PreProcessingStep implements Step {

  /**
   * Supplies the data that the configuration chain reads. It is fixed at construction.
   */
  private final Resolver<TerminalConfig> resolver;

  /**
   * @param resolver resolver
   */
  private PreProcessingStep(final Resolver<TerminalConfig> resolver) {
    this.resolver = resolver;
  }

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** Uses a {@link TerminalConfigResolver}. */
  public PreProcessingStep() {
    // The public constructor always uses a TerminalConfigResolver; only the private one accepts
    // another resolver.
    this((Resolver) new TerminalConfigResolver());
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
      // The amount check runs before the data is formatted, in the chain passed to runWith.
      Chain builder =
          (Chain) new ChainBuilder()
              .then(new com.sdk.amount.AmountCheckAction())
              .then(new com.sdk.format.FormatDataAction());

    processingStep.runWith(resolver, builder);
  }
}
