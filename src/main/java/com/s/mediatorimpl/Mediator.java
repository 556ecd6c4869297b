/*
 * Supplies the concrete dashboard hook for the base mediator. When the base constructor reaches
 * startDashboard, this adds a host-services component built from the stored host services,
 * registry and card reader.
 */
package com.s.mediatorimpl;

import com.s.dependencies.Callbacks;
import com.s.dependencies.CardReader;
import com.s.dependencies.Display;
import com.s.api.Encryptor;
import com.s.dependencies.Environment;
import com.s.dependencies.ExtendedHostServices;
import com.s.dependencies.HostServices;
import com.s.mediator.BaseMediator;
import com.s.registry.ComponentRegistry;
import com.s.runtime.EventBus;
import com.s.runtime.ExecutionMode;

public final class Mediator extends BaseMediator {

    public Mediator(EventBus bus, ComponentRegistry registry, CardReader cardReader, HostServices hostServices, Encryptor encryptor, Callbacks callbacks, Display display, Environment environment, ExecutionMode mode) {
        super(bus, registry, cardReader, encryptor, hostServices, callbacks, display, environment, mode);
    }

    @Override
    public final void startDashboard() {
        // hostServices must be an ExtendedHostServices, or this cast throws ClassCastException. It
        // is assigned in the base constructor before this hook runs.
        ExtendedHostServices extendedHostServices = (ExtendedHostServices) hostServices;
        new com.s.hostservices.HostServicesComponent(bus, registry, extendedHostServices, reader, ExecutionMode.ASYNC);
    }

}
