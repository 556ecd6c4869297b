/*
 * Extends BaseTerminal with the APDU event types, the ApduStates and the kernel listener, so
 * ApduController can reach them by casting its context.
 */
package com.gardatia.apdu;

import com.gardatia.api.KernelListener;
import com.gardatia.context.EmvContext;
import com.s.participant.BaseTerminal;

public final class UiContext extends BaseTerminal {
    /**
     * Package-private so ApduController and other classes in this package read these fields
     * directly.
     */
    ApduEvents powerCommands;
    ApduStates states;
    public KernelListener listener;

    public UiContext(EmvContext emvContext, ApduEvents builder, ApduStates states, KernelListener listener) {
        super(emvContext);
        this.powerCommands = builder;
        this.states = states;
        this.listener = listener;
    }


}
