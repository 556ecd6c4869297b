/*
 * Picks the next chain once signature handling has fallen through: it reads its data as CvmOptions
 * and ends every call in a transition, to either a CdCvmStep chain or a NoCvmStep chain, each with
 * its own resolver.
 */
package com.sdk.cdcvmselection;

import com.sdk.cdcvm.CdCvmStep;
import com.sdk.chain.HandlerChain;
import com.sdk.data.QualifierSetFactory;
import com.sdk.cvmoptions.CvmOptions;
import com.sdk.flow.ChainBuilder;
import com.s.ed.ConstantResolver;
import com.sdk.flow.FlowContext;
import com.s.ed.Resolver;
import com.sdk.flow.Step;
import com.sdk.nocvm.NoCvmStep;

public final class CdCvmSelectionStep implements Step {
    @Override
    public void handle(HandlerChain state, Object param) {
        Step.DefaultImpls.handle(this, state, (FlowContext) param);
    }

    @Override
    public void execute(FlowContext context) {
        Object[] cdCvmArgs = new Object[2];
        CvmOptions options = (CvmOptions) context.data();
        boolean connectCdCvmWasSuccessful = options.cdCvmSupported;
        boolean connectWasSuccessful = options.cdCvmEnabled;
        cdCvmArgs[0] = connectCdCvmWasSuccessful;
        cdCvmArgs[1] = connectWasSuccessful;
        // Both cdCvmSupported and cdCvmEnabled must be true; if either is false, the current data
        // goes through ConstantResolver to NoCvmStep, which reads it as CvmOptions.
        if (connectCdCvmWasSuccessful && connectWasSuccessful) {
            context.transition((Resolver) new QualifierSetFactory(), (HandlerChain) new ChainBuilder().add(new CdCvmStep()));
        } else {
            context.transition((Resolver) new ConstantResolver(context.data()), (HandlerChain) new ChainBuilder().add(new NoCvmStep()));
        }
    }
}
