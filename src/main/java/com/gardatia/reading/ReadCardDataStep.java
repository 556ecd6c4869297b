/*
 * Runs a nested chain of six card checks against CardData supplied by a resolver. Each process
 * call builds a new chain in a fixed order: transaction type, effective date, identifier,
 * mandatory tags, application data, expiry. It then hands the chain and the resolver to runWith on
 * the step context.
 */
package com.gardatia.reading;

import com.gardatia.card.CardData;
import com.gardatia.card.CardDataReader;
import com.gardatia.chain.Chain;
import com.gardatia.checks.ApplicationDataCheck;
import com.s.ct.EffectiveBeforeCheck;
import com.s.ct.ExpiryAfterCheck;
import com.s.ct.MandatoryTagsCheck;
import com.s.ct.TransactionTypeCheck;
import com.s.ct.UidCheck;
import com.gardatia.step.ChainBuilder;
import com.s.ed.Resolver;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;

/** Runs the card data checks with the data from its resolver. */
public final class ReadCardDataStep implements Step {

  /**
   * Source of the CardData read by the nested checks; set once in the constructor, a
   * CardDataReader by default.
   */
  private final Resolver<CardData> cardDataResolver;

  /**
   * @param resolver the resolver of the card data
   */
  private ReadCardDataStep(final Resolver<CardData> resolver) {
    this.cardDataResolver = resolver;
  }

  /** {@inheritDoc} */
  @Override
  public final void handle(final Chain chain, final Object obj) {
    Step.DefaultImpls.handle(this, chain, (StepContext) obj);
  }

  /**
   * Uses a {@link CardDataReader}.
   */
  public ReadCardDataStep() {
    this((Resolver) new CardDataReader());
  }

  /** {@inheritDoc} */
  @Override
  public final void process(final StepContext processingStep) {
    // Order matters: MandatoryTagsCheck calls halt instead of proceed when a tag is missing, and
    // it is placed before ApplicationDataCheck and ExpiryAfterCheck.
    Chain builder =
        (Chain) new ChainBuilder()
            .then(new TransactionTypeCheck())
            .then(new EffectiveBeforeCheck())
            .then(new UidCheck())
            .then(new MandatoryTagsCheck())
            .then(new ApplicationDataCheck())
            .then(new ExpiryAfterCheck());

    // The nested steps get their data from cardDataResolver through this call.
    processingStep.runWith(cardDataResolver, builder);
  }
}
