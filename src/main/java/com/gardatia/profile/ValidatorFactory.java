package com.gardatia.profile;

import com.gardatia.config.CardType;
import com.gardatia.validation.ReservedTagValidator;
import com.gardatia.validation.TagCacheValidator;
import com.s.ey.CardScheme;
import com.s.ey.TransactionType;

/**
 * The validator of a transaction profile: a profile of a card scheme may hold no tag reserved for
 * the card. Custom profiles carry the integrator's own data and have none.
 */
public final class ValidatorFactory {
    public static ValidatorFactory instance;

    public TagCacheValidator getValidator(CardScheme scheme, TransactionType type, CardType cardType) {
        return scheme == CardScheme.CUSTOM ? null : new ReservedTagValidator();
    }
}
