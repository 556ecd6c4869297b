package com.gardatia.kernel;

import com.gardatia.tags.PurchaseCache;

import java.util.ArrayList;
import java.util.List;

/** The kernel's configuration and transaction profiles, and whether the running transaction is to stop. */
public final class KernelState {
    public PurchaseCache configuration = new PurchaseCache();
    public List<PurchaseCache> profiles = new ArrayList<>();
    public volatile boolean stopRequested;
}
