/*
 * Base class for participants that each own a ProcessMessageBuilder. The constructor passes its
 * arguments to AbstractParticipant and adds a DefaultHandler for the default event on the default
 * route. It then asks the subclass for its builder and stores it in the static shared registry.
 * findProcessMessageBuilder reads that registry, so a builder is found only once the participant
 * serving that type has been constructed.
 */
package com.s.participant;

import com.s.builder.ProcessMessageBuilder;
import com.s.builder.ProcessMessageBuilderRegistry;
import com.s.messaging.AbstractParticipant;
import com.s.core.Endpoint;
import com.s.core.ParticipantListener;
import com.s.handler.DefaultHandler;
import com.s.process.ProcessType;

import java.util.List;

public abstract class ProcessParticipant
        extends AbstractParticipant {
    protected abstract ProcessMessageBuilder createProcessMessageBuilder();

    /**
     * Throws SecurityException when no builder is registered for the type.
     */
    protected static ProcessMessageBuilder findProcessMessageBuilder(final ProcessType processType) {
        if (ProcessMessageBuilderRegistry.BUILDERS.containsKey(processType)) {
            return ProcessMessageBuilderRegistry.BUILDERS.get(processType);
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }

    public ProcessParticipant(Endpoint terminal, ProcessType mainProcessType, BaseTerminal baseTerminal, List<ProcessType> allProcessTypes, ParticipantListener listener) {
        super(terminal, mainProcessType, baseTerminal, allProcessTypes, listener);
        routeTable.defaultRoute().addRoute(defaultEvent(), new DefaultHandler());
        // Every participant registers its own builder under the process type it serves.
        final ProcessMessageBuilder pmb = createProcessMessageBuilder();
        final ProcessType processType = pmb.getProcessType();
        // put replaces any builder already stored under this type, so the participant constructed
        // last for a type wins.
        ProcessMessageBuilderRegistry.BUILDERS.put(processType, pmb);
    }
}
