/*
 * Chooses how offline data authentication continues. If neither onlineRequested nor
 * sigMsdSupported is set, it may run a full chain over OfflineAuthData: cryptogram length, SDAD
 * presence, verification, completion, result and the AFL check. If that chain is not run, the
 * application ends when at_2 is missing. Otherwise OdaStartStep runs with the processing data as
 * constant step data.
 */
package com.lorlatec.odadecision;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.lorlatec.aflcheck.ApplicationFileLocatorLengthCheck;
import com.lorlatec.flow.FlowContext;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.flow.OutcomeHandler;
import com.s.ed.ConstantResolver;
import com.lorlatec.flow.StepChain;
import com.lorlatec.oda.OdaStartStep;
import com.lorlatec.oda.SignedDynamicApplicationDataCheck;
import com.lorlatec.odaresolver.OfflineAuthDataResolver;
import com.lorlatec.odaresult.OdaResultStep;
import com.lorlatec.odasettings.OdaSettings;
import com.lorlatec.odaverify.OdaCompletionStep;
import com.lorlatec.odaverify.OdaVerificationStep;
import com.lorlatec.pipeline.Pipeline;
import com.lorlatec.tagrange.TagRangeCheck;

import kotlin.ranges.IntRange;

public final class OdaDecisionStep implements FlowStep {

    /**
     * Only an Application Cryptogram length of exactly 8 passes TagRangeCheck.
     */
    private final IntRange range = new IntRange(8, 8);

    @Override
    public final void execute(Pipeline pipeline, Object context) {
        FlowStep.DefaultImpls.execute(this, pipeline, (FlowContext) context);
    }

    @Override
    public final void process(FlowContext payload) {
        // Holds accounts().onlineRequested.
        boolean onlinePinSupported = payload.processingData().accounts().onlineRequested;
        // The step data must be an OdaSettings, or the cast throws ClassCastException.
        OdaSettings settings = (OdaSettings) payload.stepData();
        boolean sigMsdSupported = settings.sigMsdSupported;

        // The check chain is considered only when both onlineRequested and sigMsdSupported are false.
        // Otherwise control goes straight to the at_2 check below.
        if (!onlinePinSupported && !sigMsdSupported) {
            // Reads the same OdaSettings step data again, through a second cast.
            boolean isOdaForOAuthSupported =
                    ((OdaSettings) payload.stepData()).configuration.isOdaForOnlineAuthorisationSupported();

            // Holds accounts().offlineApproved, which takes the place of the second flag in the
            // condition below.
            boolean offlinePinSupported = payload.processingData().accounts().offlineApproved;

            byte[] at = payload.processingData().at();
            // Only null counts as failure; a non-null array counts as success even when it is
            // empty.
            boolean isIccPinEncipherSuccessful = at != null;

            // Only the combination of ODA support, the second flag and missing data skips the check chain
            if (!isOdaForOAuthSupported || !offlinePinSupported || isIccPinEncipherSuccessful) {
                // Example: ODA support true, offlineApproved true and at() null make all three
                // tests false, so this chain is skipped and control falls to the at_2 check. If
                // offlineApproved is false instead, this chain runs.
                StepChain assemble = new StepChain()
                        .then(new TagRangeCheck(EmvTag.APPLICATION_CRYPTOGRAM, range))
                        .then(new SignedDynamicApplicationDataCheck())
                        .then(new OdaVerificationStep())
                        .then(new OdaCompletionStep())
                        .then(new OdaResultStep())
                        .then(new ApplicationFileLocatorLengthCheck());
                // Each step in this chain gets OfflineAuthData from the resolver. The AFL check
                // comes last here, but first in OdaStartStep's chain.
                payload.runPipeline(new OfflineAuthDataResolver(), assemble);
                // Without this return, the at_2 check below would also run and could start a
                // second pipeline or end the application.
                return;
            }
        }

        // Reached when either outer flag is set or the inner chain was skipped; a missing at_2
        // ends the application with the same arguments OdaStartStep uses.
        if (payload.processingData().at_2 == null) {
            OutcomeHandler.DefaultImpls.endApplication((OutcomeHandler) payload, 0, null, false, 7);
            return;
        }
        StepChain assemble = new StepChain()
                .then(new OdaStartStep());
        // The ConstantResolver passes the processing data itself as step data, which is the
        // ProcessingData that OdaStartStep casts to.
        payload.runPipeline(new ConstantResolver(payload.processingData()), assemble);
    }

}
