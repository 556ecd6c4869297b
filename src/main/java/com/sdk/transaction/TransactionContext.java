package com.sdk.transaction;

import com.gardatia.tags.PurchaseCache;
import com.s.messaging.Terminal;
import com.s.store.TagRepository;

/**
 * One transaction's data: the terminal store (configuration, profile and request), the writer store
 * (what the card gives), the internal store (what the kernel works out) and the outcome reporter.
 */
public final class TransactionContext implements Terminal, TagRepository {
    private final PurchaseCache terminalStore = new PurchaseCache();
    private final PurchaseCache writerStore = new PurchaseCache();
    private final PurchaseCache internalStore = new PurchaseCache();
    public final OutcomeReporter outcomeReporter = new OutcomeReporter();

    @Override
    public PurchaseCache getTerminalStore() {
        return terminalStore;
    }

    @Override
    public PurchaseCache getWriterStore() {
        return writerStore;
    }

    public PurchaseCache getInternalStore() {
        return internalStore;
    }

    @Override
    public Object getContext() {
        return this;
    }

    @Override
    public Object getTagRepository() {
        return this;
    }
}
