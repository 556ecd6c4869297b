/*
 * Completes the flow with a NO_CVM outcome when the options both allow and support it, and rejects
 * the flow otherwise; also provides a per-thread cached thread id lookup.
 */
package com.sdk.nocvm;

import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.sdk.chain.HandlerChain;
import com.sdk.cvmoptions.CvmOptions;
import com.sdk.flow.FlowContext;
import com.sdk.flow.Step;

public final class NoCvmStep implements Step {
    public static int cachedThreadId;
    public static int callCount;
    private static final ThreadLocal<Integer> threadTid = new ThreadLocal<>();

    @Override
    public void handle(HandlerChain state, Object param) {
        Step.DefaultImpls.handle(this, state, (FlowContext) param);
    }

    @Override
    public void execute(FlowContext context) {
        Object[] supportedArgs = new Object[1];
        Object[] allowedArgs = new Object[1];
        CvmOptions options = (CvmOptions) context.data();
        allowedArgs[0] = options.noCvmAllowed;
        supportedArgs[0] = options.noCvmSupported;
        // Both noCvmAllowed and noCvmSupported must be true; a single false flag rejects the flow.
        if (options.noCvmAllowed && options.noCvmSupported) {
            context.getProcessingData().outcomeParameters = new OutcomeParameters(null, null, CardholderVerificationMethod.NO_CVM, null,
                    null, null, null, null, null, null, 0L, null, 4091, null);
            context.complete();
        } else {
            context.reject();
        }
    }

    // Reads the thread id again only once every 5081956 calls; otherwise returns the cached value.
    public static int threadId() {
        int count = callCount;
        int remainder = count % 5081956;
        callCount = count + 1;
        Integer tid = threadTid.get();
        // An empty ThreadLocal forces a fresh read, so each thread's first call reads the id.
        // callCount is shared across threads, so refreshes happen whenever the combined count is a
        // multiple of 5081956.
        if (remainder != 0 && tid != null) {
            return tid;
        }
        tid = android.os.Process.myTid();
        threadTid.set(tid);
        return cachedThreadId = tid;
    }
}
