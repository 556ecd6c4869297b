package com.s.settings;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.chain.ChainState;
import com.s.ed.Resolver;

public final class HandlingSettingsResolver implements Resolver {

    @Override
    public final Object resolve(ChainState state) {
        com.talrolio.mpos.sdk.cardreader.entrypoint.model.Build entryPoint;
        ProcessingData processingData = state.getProcessingData();
        boolean onlineCryptogramRequired = processingData.a().isOnlineCryptogramRequired();
        boolean networkFlow = processingData.accounts().Connect;
        boolean zipFlow = processingData.accounts().Billing_3;
        entryPoint = com.s.ed.Terminal.Billing;
        // With no entry point the flag is false and Stripe is not called.
        boolean contactInTerminalDatabase = entryPoint != null ? com.s.ed.Stripe() : false;
        boolean hasSignature = com.s.ed.Terminal().As();
        boolean hasSaaS = processingData.environments;
        // Argument order must match the HandlingSettings constructor; the last value becomes
        // signatureTerminal.
        return new HandlingSettings(onlineCryptogramRequired, networkFlow, zipFlow, contactInTerminalDatabase, hasSignature, hasSaaS, com.s.ed.Terminal().Build());
    }
}
