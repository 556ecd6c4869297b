/*
 * Decides whether cardholder verification work follows. When the capabilities demand CVM, or the
 * requirement asks for a PIN or a signature, it prepares the CVM handler and proceeds; otherwise
 * it completes the flow.
 */
package com.sdk.cvmcheck;

import com.sdk.chain.HandlerChain;
import com.sdk.cvmcontext.CvmContext;
import com.sdk.cvmcontext.CvmRequirement;
import com.sdk.flow.FlowContext;
import com.sdk.flow.Step;

public final class CvmCheckStep implements Step {

   @Override
    public void handle(HandlerChain state, Object param) {
        Step.DefaultImpls.handle(this, state, (FlowContext) param);
    }
    @Override
    public void execute(FlowContext context) {
        Object[] requiredArgs = new Object[1];
        boolean cvmRequired = ((CvmContext) context.data()).capabilities.isCvmRequired();
        requiredArgs[0] = cvmRequired;
        // The capability-level requirement wins outright, so the PIN and signature flags are read
        // only when it is false.
        if (cvmRequired) {
            finish(context);
            return;
        }
        Object[] requirementArgs = new Object[2];
        CvmRequirement requirement = ((CvmContext) context.data()).cvmRequirement;
        requirementArgs[0] = requirement.isPinRequired();
        requirementArgs[1] = requirement.isSignatureRequired();
        if (requirement.isPinRequired() || requirement.isSignatureRequired()) {
            finish(context);
        } else {
            context.complete();
        }
    }

    private static void finish(FlowContext context) {
        ((CvmContext) context.data()).cvmHandler.prepare();
        context.proceed();
    }
}
