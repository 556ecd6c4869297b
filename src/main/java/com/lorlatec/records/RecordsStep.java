/*
 * When processed, runs a sub-chain through the context using its RecordsDataResolver: the AFL
 * check first, then the records check, then the duplicate-tag check. The public constructor
 * supplies a new resolver, and the checks run in the order they are added to the ChainBuilder.
 */
package com.lorlatec.records;

import com.lorlatec.afl.ApplicationFileLocatorCheck;
import com.lorlatec.afl.DuplicateTagCheck;
import com.lorlatec.afl.RecordsCheck;
import com.lorlatec.chain.Chain;
import com.lorlatec.chain.ChainNode;
import com.lorlatec.engine.ChainBuilder;
import com.s.ed.Resolver;
import com.lorlatec.engine.Step;
import com.lorlatec.engine.TransactionContext;

public final class RecordsStep implements Step {

    private final RecordsDataResolver dataResolver;

    private RecordsStep(final RecordsDataResolver dataResolver) {
        this.dataResolver = dataResolver;
    }

    @Override
    public final void execute(Chain chain, Object context) {
        Step.DefaultImpls.execute(this, chain, (TransactionContext) context);
    }

    @Override
    public final void process(final TransactionContext context) {
        // The AFL check parses entries into AflData before the others run, and the duplicate-tag
        // check reads the recordTlvs held there, so it is placed last.
        context.runSteps((Resolver) dataResolver,
            (Chain) new ChainBuilder()
                .add((ChainNode) new ApplicationFileLocatorCheck())
                .add((ChainNode) new RecordsCheck())
                .add((ChainNode) new DuplicateTagCheck())
        );

    }

    public RecordsStep() {
        this(new RecordsDataResolver());
    }
}
