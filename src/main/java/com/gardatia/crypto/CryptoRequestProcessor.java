/*
 * Turns each crypto request into a Transition that starts at the caller's state, connects through
 * the stage state and is keyed by one of the shared CommandNames states, with the request's
 * arguments packed into an action object. The stage state given to the constructor goes to the
 * base processor and is also kept as every transition's connectState. Because the command objects
 * come from the same CommandNames that CryptoStage registers handlers under, a transition built
 * here reaches the matching handler in that stage's dispatcher.
 */
package com.gardatia.crypto;

import com.s.gk.BlockTripleAction;
import com.s.gk.ByteDataAction;
import com.s.gk.BytePairAction;
import com.gardatia.action.CertificateCheckAction;
import com.gardatia.api.ResponseHandler;
import com.gardatia.transition.TransitionBuilder;

public final class CryptoRequestProcessor extends com.gardatia.request.BaseRequestProcessor implements ResponseHandler {
    private CommandNames commands;
    private com.gardatia.state.State stageState;

    public CryptoRequestProcessor(CommandNames commands, com.gardatia.state.State stageState) {
        super(stageState);
        this.commands = commands;
        this.stageState = stageState;
    }

    /**
     * Only the requested size travels in the action, and no to state is set on the builder.
     */
    @Override
    public final com.gardatia.transition.Transition generateRandomNumber(com.gardatia.state.State fromState, int size) {
        TransitionBuilder transition = new TransitionBuilder();
        transition.from = fromState;
        transition.connectState = stageState;
        transition.command = commands.generateRandomCmd;
        transition.action = new com.gardatia.action.RandomNumberAction(size);
        return transition.build();
    }

    /**
     * Uses the same BytePairAction of brand and index as getCaKey, so the command object alone
     * tells the presence check apart from fetching the key.
     */
    @Override
    public final com.gardatia.transition.Transition checkCaKeyPresent(com.gardatia.state.State fromState, byte[] brand, byte[] index) {
        TransitionBuilder transition = new TransitionBuilder();
        transition.from = fromState;
        transition.connectState = stageState;
        transition.command = commands.checkCaKeyCmd;
        transition.action = new BytePairAction(brand, index);
        return transition.build();
    }

    /**
     * The three identifiers go into CertificateCheckAction in the order rid, index, serial number.
     */
    @Override
    public final com.gardatia.transition.Transition checkIssuerRevoked(com.gardatia.state.State fromState, byte[] rid, byte[] index, byte[] certSn) {
        TransitionBuilder transition = new TransitionBuilder();
        transition.from = fromState;
        transition.connectState = stageState;
        transition.command = commands.checkRevokedCmd;
        transition.action = new CertificateCheckAction(rid, index, certSn);
        return transition.build();
    }

    @Override
    public final com.gardatia.transition.Transition getCaKey(com.gardatia.state.State fromState, byte[] brand, byte[] index) {
        TransitionBuilder transition = new TransitionBuilder();
        transition.from = fromState;
        transition.connectState = stageState;
        transition.command = commands.getCaKeyCmd;
        transition.action = new BytePairAction(brand, index);
        return transition.build();
    }

    /**
     * data, startIndex and dataSize are passed through unchanged; this method does not check the
     * range against the array length.
     */
    @Override
    public final com.gardatia.transition.Transition calculateSha1(com.gardatia.state.State fromState, byte[] data, int startIndex, int dataSize) {
        TransitionBuilder transition = new TransitionBuilder();
        transition.from = fromState;
        transition.connectState = stageState;
        transition.command = commands.sha1Cmd;
        transition.action = new ByteDataAction(data, startIndex, dataSize);
        return transition.build();
    }

    /**
     * Packs ciphertext, modulus and exponent, in that order, into a BlockTripleAction; the stage
     * maps decryptCmd to its BlockHandler.
     */
    @Override
    public final com.gardatia.transition.Transition decrypt(com.gardatia.state.State fromState, byte[] encrypted, byte[] modulus, byte[] exponent) {
        TransitionBuilder transition = new TransitionBuilder();
        transition.from = fromState;
        transition.connectState = stageState;
        transition.command = commands.decryptCmd;
        transition.action = new BlockTripleAction(encrypted, modulus, exponent);
        return transition.build();
    }
}
