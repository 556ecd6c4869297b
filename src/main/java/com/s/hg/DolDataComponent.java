/*
 * Adds a component to the bus that answers GetDolData events. Its SessionContext bundles the
 * registry, event identifier, idle state and encryptor. The state machine routes that event, in
 * the idle state, to DolDataHandler. The event factory builds the same event type for senders.
 */
package com.s.hg;

import com.s.api.Encryptor;
import com.s.registry.ComponentRegistry;
import com.s.runtime.EventBus;

import java.util.Arrays;

public final class DolDataComponent extends com.s.component.Component {

    public DolDataComponent(EventBus bus, ComponentRegistry registry, Encryptor encryptor, com.s.runtime.ExecutionMode mode) {
        // The SessionContext given here is what createStateMachine and createEventFactory later
        // read back by casting this.context, so its fields must hold the identifiers they use.
        super(bus, registry.dolDataId(), new SessionContext(registry, new ApiConfig(), new IdleState(), encryptor), Arrays.asList(registry.dolDataSourceId()), mode);
    }

    @Override
    public final com.s.statemachine.StateMachine createStateMachine() {
        SessionContext sessionContext = (SessionContext) this.context;
        com.s.statemachine.StateMachine stateMachine2 = new com.gardatia.statemachine.StateMachine2(sessionContext, new com.s.ids.Identifier(com.s.ids.IdentifierScope.current()));
        com.s.statemachine.State idle = new com.s.statemachine.State(sessionContext.idleState.stateId);
        // Only one state is added, and only the GetDolData identifier is bound on it. Errors
        // raised by the machine are forwarded to the bus.
        idle.on(sessionContext.apiConfig.getDolDataId, new DolDataHandler(this.bus));
        stateMachine2.addState(idle);
        stateMachine2.setErrorListener(new com.s.errors.ErrorForwarder(this.bus));
        return stateMachine2;
    }

    @Override
    public final com.s.factory.EventFactory createEventFactory() {
        return new DolDataEvents(((SessionContext) this.context).apiConfig, id());
    }

}
