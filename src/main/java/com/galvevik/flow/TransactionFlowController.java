/*
 * Runs a transaction as a StepChain of handlers on a KernelContext, and each public entry point
 * picks which steps run. Every chain ends in KernelDispatchStep. That step hands the context to
 * the KernelSetup registered for the kernel the candidate list marks as current, or fails the
 * context when none matches. All chains except the one from dispatchDirectly run with an
 * OutcomeCallbacks wrapper. It reruns a chain on TRY_AGAIN, goes back through
 * selectNextApplication on SELECT_NEXT, and passes every other outcome to the context's own
 * callbacks.
 */
package com.galvevik.flow;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.galvevik.appselect.ApplicationSelectionStep;
import com.galvevik.chain.FailableContext;
import com.galvevik.chain.Step;
import com.galvevik.chain.StepChain;
import com.galvevik.chain.StepContext;
import com.galvevik.kernel.KernelCallbacks;
import com.galvevik.kernel.KernelContext;
import com.galvevik.pipeline.Handler;
import com.galvevik.pipeline.Link;
import com.galvevik.preprocess.PreprocessingStep;
import com.galvevik.protocol.ProtocolStep;
import com.s.at.KernelSetup;
import com.galvevik.startup.StartupStep;
import com.galvevik.step.PassThroughStep;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class TransactionFlowController implements TransactionFlow {
    /**
     * Read by KernelDispatchStep when it executes, not when the chain is built, so a setup
     * registered after a chain is built is still found at dispatch.
     */
    final HashMap<KernelType, KernelSetup> handlers = new HashMap<>();

    @Override
    public final void register(KernelType aid, KernelSetup kernelSetup) {
        // A second registration for the same KernelType replaces the first.
        handlers.put(aid, kernelSetup);
    }

    @Override
    public final void start(KernelContext context) {
        // The full path runs startup, preprocessing and protocol steps before selection and
        // dispatch; PassThroughStep only forwards to the next link.
        context.runChain((new StepChain()).then((Handler) new PassThroughStep())
                .then((Handler) new ReadyStep()).then((Handler) new StartupStep())
                .then((Handler) new PreprocessingStep()).then((Handler) new ProtocolStep())
                .then((Handler) new ApplicationSelectionStep()).then((Handler) new KernelDispatchStep()),
                new OutcomeCallbacks(context.getCallbacks()));
    }

    @Override
    public final void selectNextApplication(KernelContext context) {
        // Skips startup, preprocessing and protocol and goes straight to selection and dispatch,
        // using whatever earlier steps left in the processing data.
        context.runChain((new StepChain()).then((Handler) new ReadyStep())
                .then((Handler) new ApplicationSelectionStep()).then((Handler) new KernelDispatchStep()),
                new OutcomeCallbacks(context.getCallbacks()));
    }

    @Override
    public final void dispatchDirectly(KernelContext context) {
        // No OutcomeCallbacks wrapper is supplied, so this path sets up no retry or
        // next-application handling; dispatch is reached only when the transaction qualifier is
        // exactly four bytes.
        context.runChainWithoutCallbacks((new StepChain()).then((Handler) new PassThroughStep())
                .then((Handler) new LengthCheckStep()).then((Handler) new KernelDispatchStep()));
    }

    @Override
    public final void restart(KernelContext context) {
        StepChain chain = (new StepChain())
                .then((Handler) new ReadyStep()).then((Handler) new PreprocessingStep())
                .then((Handler) new ApplicationSelectionStep()).then((Handler) new KernelDispatchStep());
        // Set before runChain so the steps of the new chain can read it; unlike the TRY_AGAIN
        // rerun in onOutcome, this chain has no ProtocolStep.
        context.getProcessingData().restartFlag = true;
        context.runChain(chain, new OutcomeCallbacks(context.getCallbacks()));
    }

    final class KernelDispatchStep implements Step {
        public KernelDispatchStep() {
        }

        @Override
        public final void handle(Link next, Object stepContext) {
            Step.Defaults.handle(this, next, (StepContext) stepContext);
        }

        @Override
        public final void execute(StepContext stepContext) {
            KernelContext kernelContext = (KernelContext) stepContext;
            KernelSetup selectdataresponsehandler;

            Map<KernelType, KernelSetup> currentHandlers = TransactionFlowController.this.handlers;
            // The LinkedHashMap keeps entries in the order the HashMap yielded them, and that
            // order is unspecified, so the choice among several current kernels follows HashMap
            // iteration order.
            Map<KernelType, KernelSetup> destination = new LinkedHashMap<>();
            for (Map.Entry<KernelType, KernelSetup> entry : currentHandlers.entrySet()) {
                // Keeps only registrations whose kernel id the candidate list reports as current.
                if (kernelContext.getProcessingData().candidateList.isCurrentKernel(entry.getKey().kernelId)) {
                    destination.put(entry.getKey(), entry.getValue());
                }
            }
            if (!destination.keySet().isEmpty()) {
                Object[] objArr = new Object[]{CollectionsKt.first(destination.keySet()).name};
                // The first key of the filtered map picks the setup; an empty map leaves it null.
                selectdataresponsehandler = destination.get(CollectionsKt.first(destination.keySet()));
            } else {
                selectdataresponsehandler = null;
            }
            if (selectdataresponsehandler == null) {
                // execute calls proceed on neither branch: with no match the context is failed,
                // and with a match configure receives the context.
                FailableContext.Defaults.fail((FailableContext) stepContext, 0, null, false, 7);
            } else {
                selectdataresponsehandler.configure(kernelContext);
            }
        }
    }

    final class ReadyStep implements Step {
        public ReadyStep() {
        }

        @Override
        public final void handle(Link next, Object stepContext) {
            Step.Defaults.handle(this, next, (StepContext) stepContext);
        }

        @Override
        public final void execute(StepContext stepContext) {
            // Records the environment snapshot before proceeding, so every chain that contains
            // this step stores a fresh lastReadyTime.
            stepContext.getProcessingData().lastReadyTime = stepContext.getEnvironment().snapshot();
            stepContext.proceed();
        }
    }

    final class LengthCheckStep implements Step {
        /**
         * The qualifier must be exactly this many bytes: 4 bytes proceeds, while 3 or 5 bytes
         * fails the context.
         */
        private final int expectedLength = 4;

        public LengthCheckStep() {
        }

        @Override
        public final void handle(Link next, Object stepContext) {
            Step.Defaults.handle(this, next, (StepContext) stepContext);
        }

        @Override
        public final void execute(StepContext stepContext) {
            ProcessingData data = stepContext.getProcessingData();
            if (expectedLength == data.transactionQualifierBytes().length) {
                stepContext.proceed();
            } else {
                Object[] objArr = new Object[]{data.transactionQualifierBytes().length};
                FailableContext.Defaults.fail((FailableContext) stepContext, 0, null, false, 7);
            }
        }
    }

    /**
     * Passes every callback unchanged to the wrapped delegate except onOutcome, which may consume
     * the outcome and start another run instead.
     */
    final class OutcomeCallbacks implements KernelCallbacks {
        private final KernelCallbacks delegate;

        public OutcomeCallbacks(KernelCallbacks callbacks) {
            this.delegate = callbacks;
        }

        @Override
        public final void requestExtendedLogging(ExtendedLoggingDataRequest request,
                Function1<? super ExtendedLoggingDataResponse, Unit> function1) {
            this.delegate.requestExtendedLogging(request, function1);
        }

        @Override
        public final TerminalCAPublicKey getCaPublicKey(KernelContext kernelContext, String rid, String index) {
            return this.delegate.getCaPublicKey(kernelContext, rid, index);
        }

        @Override
        public final void requestDataStorage(DataStorageRequest dataStorage, Function1<? super DataStorageResponse, Unit> function1) {
            this.delegate.requestDataStorage(dataStorage, function1);
        }

        @Override
        public final void onUiRequest(KernelContext kernelContext, UiRequest uiRequest) {
            this.delegate.onUiRequest(kernelContext, uiRequest);
        }

        @Override
        public final void onOutcome(KernelContext kernelContext, TransactionOutcome outcomeParameters) {
            try {
                OutcomeType type = outcomeParameters.getType();
                // Entries are 1, 2 or 3 for the three mapped outcome types and 0 for all others,
                // which falls to the default branch.
                int[] switchMap = OutcomeTypeSwitch.$SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;
                int intValue;
                try {
                    byte seed = (byte) 0;
                    byte extra = (byte) seed;
                    Object[] decoded = new Object[1];
                    // All three arguments are zero, so the built string has seven bytes and
                    // reading starts at source position 4.
                    decodeString(seed, extra, (byte) extra, decoded);
                    // The switch index is read reflectively through a method whose name is decoded at runtime.
                    intValue = (Integer) OutcomeType.class.getMethod((String) decoded[0], null).invoke(type, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                switch (switchMap[intValue]) {
                    // TRY_AGAIN resets the context and processing data, stores the outcome's
                    // parameters and runs a new chain under a new wrapper; returning here means
                    // this outcome never reaches the outer callbacks.
                    case 1: {
                        Object[] objArr = new Object[]{outcomeParameters, outcomeParameters.getParams().getStart()};
                        kernelContext.prepareRetry();
                        ProcessingData it = kernelContext.getProcessingData();
                        it.restartFlag = true;
                        it.candidateList.clearForNewSelection();
                        it.deployment();
                        // Stored on the processing data so the rerun chain's steps can read the
                        // outcome's parameters.
                        kernelContext.getProcessingData().outcomeParameters = outcomeParameters.getParams();
                        // Compared with start, this rerun drops PassThroughStep and StartupStep;
                        // compared with restart, it adds ProtocolStep.
                        StepChain builder = (new StepChain()).then((Handler) new ReadyStep())
                                .then((Handler) new PreprocessingStep())
                                .then((Handler) new ProtocolStep())
                                .then((Handler) new ApplicationSelectionStep())
                                .then((Handler) new KernelDispatchStep());
                        TransactionFlowController parent = TransactionFlowController.this;
                        kernelContext.runChain(builder, parent.new OutcomeCallbacks(kernelContext.getCallbacks()));
                        return;
                    }
                    // SELECT_NEXT calls deployment, then reruns selection and dispatch through
                    // selectNextApplication, which supplies its own wrapper; this outcome is not
                    // forwarded either.
                    case 2: {
                        Object[] objArr = new Object[]{outcomeParameters, outcomeParameters.getParams().getStart()};
                        kernelContext.getProcessingData().deployment();
                        TransactionFlowController.this.selectNextApplication(kernelContext);
                        return;
                    }
                    // END_APPLICATION breaks to the forwarding call below, just like any unmapped
                    // type.
                    case 3: {
                        outcomeParameters.getParams().getStart();
                        break;
                    }
                    default:
                        break;
                }
                // Forwards to the context's current callbacks, not to the delegate field.
                kernelContext.getCallbacks().onOutcome(kernelContext, outcomeParameters);
            } catch (Throwable undeclared) {
                throw rethrow(undeclared);
            }
        }

        private static final byte[] encodedBytes = {};
        private static final int encodedKey;

        static {
            encodedKey = 247;
        }

        // Builds a string from encodedBytes and stores it in out[0].
        private static void decodeString(int seed, int extra, int offset, Object[] out) {
            // Output shrinks as extra grows: extra = 0 gives 7 bytes and extra = 1 gives 5; the
            // index starts at -1 because it is incremented before each write.
            int position = offset * 3 + 4;
            int value = 111 - seed * 4;
            byte[] source = encodedBytes;
            int extraLength = extra * 2;
            byte[] result = new byte[7 - extraLength];
            int lastIndex = 6 - extraLength;
            int index = -1;
            if (source == null) {
                value = lastIndex + -value - 1;
                position++;
            }
            while (true) {
                index++;
                result[index] = (byte) value;
                if (index == lastIndex) {
                    out[0] = new String(result, 0);
                    return;
                }
                value = value + -source[position] - 1;
                position++;
            }
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
