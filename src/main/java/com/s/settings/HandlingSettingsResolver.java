/*
 * Resolver that builds HandlingSettings from the current ProcessingData, one source per flag.
 * networkFlow comes from accounts().onlineRequested, zipFlow from accounts().offlineApproved,
 * hasSaaS from environments, hasSignature from Terminal().isCardholderVerificationFailed() and
 * signatureTerminal from Terminal().isOnlinePinEntered().
 */
package com.s.settings;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ed.Execution;
import com.s.ed.Resolver;

public final class HandlingSettingsResolver implements Resolver {

    @Override
    public final Object resolve(Execution state) {
        com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate entryPoint;
        ProcessingData processingData = state.getProcessingData();
        boolean onlineCryptogramRequired = processingData.a().isOnlineCryptogramRequired();
        boolean networkFlow = processingData.accounts().onlineRequested;
        boolean zipFlow = processingData.accounts().offlineApproved;
        entryPoint = processingData.candidateList.current;
        // With no entry point the flag is false and isDeferredAuthorizationSupported is not called.
        boolean contactInTerminalDatabase = entryPoint != null ? entryPoint.isDeferredAuthorizationSupported() : false;
        boolean hasSignature = processingData.Terminal().isCardholderVerificationFailed();
        boolean hasSaaS = processingData.environments;
        // The last argument fills signatureTerminal, matching the constructor's parameter order.
        return new HandlingSettings(onlineCryptogramRequired, networkFlow, zipFlow, contactInTerminalDatabase, hasSignature, hasSaaS, processingData.Terminal().isOnlinePinEntered());
    }
}
