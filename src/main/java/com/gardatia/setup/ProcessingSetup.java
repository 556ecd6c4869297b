/*
 * Builds and runs the feature chain, with a TagsResolver supplying the TagsProvider that each
 * nested step casts from data(). FeaturePresenceCheck runs first so the chain can halt when no
 * option is requested. The three flag checks then set comes, enable and experience on the shared
 * processing data.
 */
package com.gardatia.setup;

import com.gardatia.chain.Chain;
import com.gardatia.feature.DigestSupportCheck;
import com.gardatia.feature.EnvironmentSensorCheck;
import com.gardatia.feature.FeatureConfigCheck;
import com.gardatia.feature.FeaturePresenceCheck;
import com.gardatia.feature.TerminalTypeCheck;
import com.gardatia.options.TagsProvider;
import com.gardatia.options.TagsResolver;
import com.gardatia.step.ChainBuilder;
import com.s.ed.Resolver;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

/**
 * Runs the feature checks with the data from a {@link TagsResolver}.
 */
public final class ProcessingSetup implements Step {

  /**
   * Package-private; TransactionSetup creates one as a field.
   */
  ProcessingSetup() {}

  /** {@inheritDoc} */
  @SuppressWarnings({"unchecked"})
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
    // A new resolver on every call; every nested step casts data() to TagsProvider, so it must
    // resolve to that type.
    final Resolver<TagsProvider> restrictionsProvider = (Resolver) new TagsResolver();

    // DigestSupportCheck, EnvironmentSensorCheck and TerminalTypeCheck each proceed
    // unconditionally, so all three run once the earlier checks pass.
    Chain settingsBuilder = (Chain) new ChainBuilder()
        .then(new FeaturePresenceCheck())
        .then(new FeatureConfigCheck())
        .then(new DigestSupportCheck())
        .then(new EnvironmentSensorCheck())
        .then(new TerminalTypeCheck());

    processingStep
        .runWith(restrictionsProvider, settingsBuilder);
  }
}
