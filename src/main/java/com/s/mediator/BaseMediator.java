/*
 * Wires the transaction SDK together. The constructor creates each component against one shared
 * bus and registry, pairing some with a store and accessor made here, calls the subclass's
 * startDashboard midway, then starts the bus. API calls become events: startTransaction and
 * stopTransaction post SaaSSetup start and stop events, and onResult posts a result event and then
 * a result-list event. The mediator's own state machine has one state, and its event factory
 * reports the inherited billing identifier.
 */
package com.s.mediator;

import com.s.dependencies.CardReader;
import com.s.api.Encryptor;
import com.gardatia.tags.PurchaseCache;
import com.s.registry.ComponentRegistry;
import com.s.runtime.EventBus;
import com.s.fq.SaaSSetup;
import com.s.syncworker.SyncWorker;

import java.util.List;

public abstract class BaseMediator extends com.s.component.Component implements com.s.api.TransactionApi {

    /**
     * Kept in fields because the subclass's startDashboard reads registry, hostServices and reader
     * while this constructor is still running.
     */
    public ComponentRegistry registry;
    public com.s.dependencies.HostServices hostServices;
    public CardReader reader;

    public BaseMediator(EventBus bus, ComponentRegistry registry, CardReader cardReader, Encryptor encryptor, com.s.dependencies.HostServices hostServices, com.s.dependencies.Callbacks callbacks, com.s.dependencies.Display display, com.s.dependencies.Environment environment, com.s.runtime.ExecutionMode mode) {
        // No context and no source list are passed, unlike DolDataComponent, which hands its base
        // both.
        super(bus, registry.mediatorId(), null, null, mode);

        this.registry = registry;
        this.hostServices = hostServices;
        this.reader = cardReader;

        // Creates every component on the bus, then starts the bus.
        new com.s.environmentmonitor.EnvironmentMonitor(bus, registry, environment, com.s.runtime.ExecutionMode.ASYNC);


        new com.s.hg.DolDataComponent(bus, registry, encryptor, com.s.runtime.ExecutionMode.SYNC);


        new SyncWorker(bus, registry, com.s.runtime.ExecutionMode.SYNC);


        new com.s.fj.PaymentFlow(bus, registry, com.s.runtime.ExecutionMode.ASYNC);


        new SaaSSetup(bus, registry, com.s.runtime.ExecutionMode.ASYNC);


        new com.s.cardreader.CardReaderComponent(bus, registry, cardReader, com.s.runtime.ExecutionMode.ASYNC);


        new com.s.display.DisplayComponent(bus, registry, display, com.s.runtime.ExecutionMode.ASYNC);


        new com.s.environmentreporter.EnvironmentReporter(bus, registry, environment, com.s.runtime.ExecutionMode.ASYNC);


        new com.s.backgroundworker.BackgroundWorker(bus, registry, com.s.runtime.ExecutionMode.ASYNC);

        // One reader-session store and accessor are shared by the factory and the watcher below,
        // so both work on the same session state.
        com.s.readersessionstate.ReaderSessionStore readerSessionStore = new com.s.readersessionstate.ReaderSessionStore();
        com.s.readersessionstate.ReaderSessionAccess readerSessionAccess = new com.s.readersessionstate.ReaderSessionAccess(readerSessionStore, registry.readerSessionId());
        new com.s.relay.ReaderSessionFactory(bus, registry, readerSessionStore, readerSessionAccess, com.s.runtime.ExecutionMode.ASYNC);


        new com.s.readersessionwatcher.ReaderSessionWatcher(bus, registry, readerSessionStore, readerSessionAccess, com.s.runtime.ExecutionMode.ASYNC);

        // One settings store and accessor are shared by SettingsLoader and SettingsSync.
        com.s.settingsstore.SettingsStore settingsStore = new com.s.settingsstore.SettingsStore();
        com.s.settingsstore.SettingsAccess settingsAccess = new com.s.settingsstore.SettingsAccess(settingsStore, this.registry.settingsId());


        new com.s.settingsloader.SettingsLoader(bus, registry, settingsStore, settingsAccess, com.s.runtime.ExecutionMode.ASYNC);


        new com.s.settingssync.SettingsSync(bus, registry, settingsStore, settingsAccess, com.s.runtime.ExecutionMode.ASYNC);
        // One profile store and accessor are shared by ProfileLoader and ProfileSync.
        com.s.profilestore.ProfileStore profileStore = new com.s.profilestore.ProfileStore();
        com.s.profilestore.ProfileAccess profileAccess = new com.s.profilestore.ProfileAccess(profileStore, registry.profileId());


        new com.s.profileloader.ProfileLoader(bus, registry, profileStore, profileAccess, com.s.runtime.ExecutionMode.ASYNC);
        new com.s.profilesync.ProfileSync(bus, registry, profileStore, profileAccess, com.s.runtime.ExecutionMode.ASYNC);
        // This runs the subclass hook during construction. Registry, hostServices and reader are
        // already assigned above, but fields the subclass initializes itself are not set yet at
        // this point.
        startDashboard();

        new com.s.callbacks.CallbackDispatcher(bus, registry, callbacks, com.s.runtime.ExecutionMode.SYNC);

        // The payment-session store and accessor go only to PaymentSession.
        com.s.paymentsessionstore.PaymentSessionStore paymentSessionStore = new com.s.paymentsessionstore.PaymentSessionStore();
        com.s.paymentsessionstore.PaymentSessionAccess paymentSessionAccess = new com.s.paymentsessionstore.PaymentSessionAccess(paymentSessionStore, registry.paymentSessionId());


        new com.s.flow.PaymentSession(bus, registry, paymentSessionStore, paymentSessionAccess, com.s.runtime.ExecutionMode.ASYNC);
        // The bus is started only after every component above has been created.
        this.bus.start();
    }

    @Override
    public final void onResult(PurchaseCache purchaseCache, List<PurchaseCache> list) {
        // Looks up the payment flow's factory by registry id and casts it. The single result is
        // posted before the list.
        com.s.paymentflow.PaymentFlowEvents events = (com.s.paymentflow.PaymentFlowEvents) eventFactoryOf(this.registry.paymentFlowId());
        com.s.event.Event result = events.createResultEvent(id(), purchaseCache);
        com.s.event.Event results = events.createResultListEvent(id(), list);
        this.bus.post(result);
        this.bus.post(results);
    }

    @Override
    public final void startTransaction(PurchaseCache purchaseCache) throws com.s.exceptions.SdkException {
        // Any exception from the lookup, cast or post is replaced by an SdkException saying the
        // SDK is busy, and the original cause is dropped.
        try {
            this.bus.post(((com.s.saassetup.SaaSSetupEvents) eventFactoryOf(this.registry.saasSetupId())).createStartEvent(id(), purchaseCache));
        } catch (Exception unused) {
            throw new com.s.exceptions.SdkException("SDK is currently busy.");
        }
    }

    @Override
    public final void stopTransaction() throws com.s.exceptions.SdkException {
        try {
            // Same wrapping as startTransaction, with a stop-specific message.
            this.bus.post(((com.s.saassetup.SaaSSetupEvents) eventFactoryOf(this.registry.saasSetupId())).createStopEvent(id()));
        } catch (Exception unused) {
            throw new com.s.exceptions.SdkException("Unable to stop ongoing transaction");
        }
    }

    @Override
    public final com.s.statemachine.StateMachine createStateMachine() {
        BaseMediator mediator = this;

        // This context holds no session data; its only member is a static cached reading of total
        // memory.
        com.s.statemachine.StateMachine stateMachine2 = new com.gardatia.statemachine.StateMachine2(new com.s.runtime.StateContext() {
            public static int calls;
            public static int cached;

            // Refreshes the cached total memory once every 9688074 calls.
            public static int cachedTotal() {
                int i = calls;
                calls++;
                // Trace: call 0 reads memory, calls 1 through 9688073 return the cached value, and
                // call 9688074 reads again.
                if (i % 9688074 != 0) {
                    return cached;
                }
                // The long byte count is narrowed to int, keeping only its low 32 bits.
                cached = (int) Runtime.getRuntime().totalMemory();
                return cached;
            }
        }, new com.s.ids.Identifier(com.s.ids.IdentifierScope.current(), "API_MEDIATOR_STATE_MACHINE"));
        // The single state gets a fresh unnamed identifier, and no handler is attached to it here.
        stateMachine2.addState(new com.s.statemachine.State(new com.s.ids.Identifier(com.s.ids.IdentifierScope.current())));

        return stateMachine2;
    }

    /**
     * Subclass hook that adds components; see its call in the constructor for which fields are
     * already set.
     */
    protected abstract void startDashboard();

    @Override
    public final com.s.factory.EventFactory createEventFactory() {
        // identifier() is overridden to return the inherited billing field instead of the id
        // passed to super.
        return new com.s.factory.EventFactory(id()) {
            @Override
            public final com.s.ids.Identifier identifier() {
                return billing;
            }
        };
    }
}
