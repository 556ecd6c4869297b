/*
 * Sets up the crypto stage: the constructor registers the catalog's crypto state as the stage
 * state, builds a CryptoContext with a fresh CommandNames and RootStateHolder, and passes a
 * one-element list holding the kernel state. createStateMachine builds a machine with one
 * dispatcher node mapping each of the eight commands to a handler bound to the transport, and
 * forwards errors to the transport. createRequestProcessor shares the same CommandNames, which is
 * what lets requests find their handlers.
 */
package com.gardatia.crypto;

import com.s.crypto2.CoreSdkHandler;
import com.gardatia.statemachine.StateMachine;
import com.gardatia.statemachine.StateMachine2;
import com.gardatia.statemachine.StateNode;
import com.gardatia.transport.TransportService;

import java.util.Collections;

public final class CryptoStage extends com.gardatia.stage.Stage {
    public CryptoStage(TransportService transportService,
                   com.gardatia.catalog.StateCatalog catalog,
                   com.gardatia.config.Limits terminalRef,
                   com.gardatia.transport.TransportObserver transportObs) {
        super(transportService,
                catalog.cryptoState(),
                new CryptoContext(catalog, new CommandNames(), new RootStateHolder(), terminalRef),
                Collections.singletonList(catalog.kernelState()),
                transportObs);
    }

    @Override
    public final StateMachine createStateMachine() {
        // The cast holds because the constructor always hands a CryptoContext to super.
        CryptoContext cryptoContext = (CryptoContext) context;
        StateMachine h = new StateMachine2(cryptoContext, new com.gardatia.state.State(com.gardatia.state.StateIdGenerator.next()));
        // The node's owner is the root State supplied by the context's RootStateHolder.
        StateNode dispatcher = new StateNode(cryptoContext.decoder.getRoot());

        // addHandler returns the node itself, allowing the chain; entries go into a map keyed by
        // command object, so registering a command twice would keep only the later handler.
        dispatcher
                .addHandler(cryptoContext.commands.generateRandomCmd,
                        new com.s.crypto2.GenerateHandler(transport))
                .addHandler(cryptoContext.commands.sha1Cmd,
                        new com.s.crypto2.SignHandler(transport))
                .addHandler(cryptoContext.commands.sha256Cmd,
                        new com.s.crypto2.EncryptHandler(transport))
                .addHandler(cryptoContext.commands.md5Cmd,
                        new com.s.crypto2.ResponseHandler(transport))
                .addHandler(cryptoContext.commands.checkCaKeyCmd,
                        new com.s.crypto2.ProcessingHandler(transport))
                .addHandler(cryptoContext.commands.checkRevokedCmd,
                        new CoreSdkHandler(transport))
                .addHandler(cryptoContext.commands.getCaKeyCmd,
                        new com.s.crypto2.DeriveHandler(transport))
                .addHandler(cryptoContext.commands.decryptCmd,
                        new com.s.crypto2.BlockHandler(transport))
        ;
        h.addNode(dispatcher);
        h.setErrorListener(new  com.gardatia.errorhandling.ErrorForwarder(transport));
        return h;
    }

    @Override
    public final com.gardatia.request.BaseRequestProcessor createRequestProcessor() {
        // Uses the CommandNames held in the context, the same objects used as keys in
        // createStateMachine.
        return new CryptoRequestProcessor(((CryptoContext) context).commands, getStageState());
    }
}
