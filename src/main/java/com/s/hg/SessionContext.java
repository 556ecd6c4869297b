/*
 * Carries the registry, event identifier, idle state and encryptor that DolDataComponent passes as
 * context; its state machine and handler read these fields after casting.
 */
package com.s.hg;

import com.s.api.Encryptor;
import com.s.registry.ComponentRegistry;

public final class SessionContext extends com.s.participant.BaseTerminal {

    ApiConfig apiConfig;
    IdleState idleState;
    Encryptor settings;

    public SessionContext(ComponentRegistry registry, ApiConfig apiConfig, IdleState idleState, Encryptor encryptor) {
        super(registry);
        this.apiConfig = apiConfig;
        this.idleState = idleState;
        this.settings = encryptor;
    }

}
