package com.s.eventfactory;

import com.gardatia.tags.PurchaseCache;
import com.s.event.Event;
import com.s.ids.Identifier;

/** Events about a purchase, addressed to the component the factory belongs to. */
public interface PurchaseEventFactory {
    Event createRequested(Identifier sender, PurchaseCache purchase);

    Event createUpdated(Identifier sender, PurchaseCache purchase);

    Event createFailed(Identifier sender, Exception error);

    Event createCompleted(Identifier sender, PurchaseCache purchase);
}
