/*
 * Extends BaseTerminal with the contact event types, the ContactStates, the kernel config and the
 * listener, so ContactController can reach them by casting its context.
 */
package com.gardatia.contact;

import com.gardatia.api.KernelConfig;
import com.gardatia.api.KernelListener;
import com.gardatia.context.EmvContext;
import com.gardatia.contactio.ContactStates;
import com.gardatia.core.ContactEvents;
import com.s.participant.BaseTerminal;

public final class ReaderContext extends BaseTerminal {
    public final KernelListener listener;
    /**
     * config is public and non-final, so it can be replaced after construction, while listener is
     * fixed.
     */
    public KernelConfig config;
    ContactStates states;
    ContactEvents events;

    public ReaderContext(EmvContext emvContext, ContactEvents events, ContactStates states, KernelConfig config, KernelListener listener) {
        super(emvContext);
        this.events = events;
        this.states = states;
        this.config = config;
        this.listener = listener;
    }


}
