/*
 * Builds a dispatcher registry for a card channel that routes the configured message key to a
 * dispatcher driven by the state machine.
 */
package com.gardatia.channel;

import com.gardatia.card.CardChannel;
import com.gardatia.dispatch.DispatcherRegistry;
import com.gardatia.state.StateMachine;

public final class ChannelDispatchers extends DispatcherRegistry {

    public ChannelDispatchers(final CardChannel channel, StateMachine stateMachine, ChannelConfig config) {
        super(channel);

        register(
                config.messageTypes.dispatchKey(),
                new ChannelDispatcher(stateMachine));
    }

}
