/*
 * Gives participant contexts a public, reassignable kernel config field.
 */
package com.s.participant;

import com.s.config.KernelConfig;
import com.s.core.ParticipantContext;

public abstract class BaseTerminal implements ParticipantContext {
    public KernelConfig config;

    public BaseTerminal(KernelConfig config) {
        this.config = config;
    }
}
