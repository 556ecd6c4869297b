package com.s.cr;

import com.gardatia.card.CardData;
import com.s.ed.Resolver;
import com.s.ed.Execution;
import com.gardatia.util.Bytes;

import kotlin.text.StringsKt;

/**
 * {@link Resolver} of the {@link UsageData} for a card.
 */
public final class Digest implements Resolver {

  private final CardData source;

  public Digest(final CardData source) {
    this.source = source;
  }

  /**
   * Compares the card's code with {@code userAgreementFeatureSignature}, ignoring case.
   *
   * @return A value resolved from the source
   */
  @Override
  public final Object resolve(final Execution source) {
    // Reads the card data given to the constructor; the StepContext argument is not used.
    CardData cardData = this.source;
    byte[] bytes = cardData.countryCode;
    // Domestic when the country code text equals the signature, ignoring case. A null country code
    // matches only a null signature.
    return new UsageData(
        StringsKt.equals(
            bytes != null ? Bytes.asString(bytes) : null, cardData.userAgreementFeatureSignature, true),
        cardData.certificates);
  }
}
