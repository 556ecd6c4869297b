/*
 * Runs the restart sequence as a nested chain: reset the entry point, send the present-card or
 * restart prompt, then run the hold-time and card-presence handlers, with state from a
 * TransactionStateResolver.
 */
package com.s.aw;

import com.s.au.EntryPointResetStep;
import com.s.au.PresentCardHandler;
import com.s.au.CardPresenceHandler;
import com.s.au.HoldTimeHandler;
import com.s.ed.Resolver;
import com.s.ed.Step;
import com.s.ed.StepChain;
import com.s.ed.StepContext;

public final class RestartHandlingStep implements Step {
    private final Resolver<TransactionState> resolver;

    private RestartHandlingStep(Resolver<TransactionState> resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void execute(com.s.t.Chain chain, Object obj) {
        Step.DefaultImpls.execute(this, chain, (StepContext) obj);
    }

    public RestartHandlingStep() {
        // TransactionStateResolver builds TransactionState values, the type that
        // EntryPointResetStep and PresentCardHandler cast context.state() to.
        this((Resolver) new TransactionStateResolver());
    }

    @Override
    public final void process(StepContext context) {
        StepChain chain = new StepChain<>().add((com.s.t.Handler) new EntryPointResetStep())
                .add((com.s.t.Handler) new PresentCardHandler()).add((com.s.t.Handler) new HoldTimeHandler())
                .add((com.s.t.Handler) new CardPresenceHandler());
        context.runNested(this.resolver, (com.s.t.Chain) chain);
    }
}
