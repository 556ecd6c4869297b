/*
 * Wires the PPSE stage. The constructor registers the PPSE state as the stage state and passes a
 * new PpseContext plus four catalog states: start, restart, PPSE and app selection.
 * createStateMachine builds a machine with one node, owned by the idle state, that maps the PPSE
 * command to PpseResponseHandler. createRequestProcessor keys its transitions by the same command
 * object from the context, so requests reach that handler.
 */
package com.gardatia.ppse;

import com.gardatia.request.BaseRequestProcessor;
import com.gardatia.statemachine.StateMachine;
import com.gardatia.statemachine.StateMachine2;
import com.gardatia.statemachine.StateNode;
import com.gardatia.transport.TransportService;

import java.util.Arrays;

public final class PpseStage extends com.gardatia.stage.Stage {

    public PpseStage(TransportService transportService,
                   com.gardatia.catalog.StateCatalog catalog,
                   com.gardatia.config.TerminalConfig terminalConfig,
                   com.gardatia.transport.TransportObserver transportObs) {
        super(transportService,
                catalog.ppseState(),
                new PpseContext(catalog, new PpseCommands(), new IdleStateHolder(), terminalConfig),
                Arrays.asList(
                        catalog.startState(), catalog.restartState(), catalog.ppseState(), catalog.appSelectionState()
                ), transportObs);
    }

    @Override
    public final BaseRequestProcessor createRequestProcessor() {
        // The stage state fills the processor's onError parameter.
        return new ApduRequestProcessor(
                ((PpseContext) context).handler, getStageState());
    }

    @Override
    public final StateMachine createStateMachine() {
        PpseContext ppseContext = (PpseContext) context;
        StateMachine h = new StateMachine2(ppseContext, new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next()));

        // The single node is owned by the context's idle state, and only ppseId is registered on
        // it.
        StateNode node = new StateNode(ppseContext.idleState.state);
        node.addHandler(
                ppseContext.handler.ppseId,
                new PpseResponseHandler(transport));

        h.addNode(node);

        return h;
    }
}
