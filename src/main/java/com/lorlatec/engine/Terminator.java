package com.lorlatec.engine;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** A context a step can end the transaction on, as com.s.ed.FailureHandler does. */
public interface Terminator extends com.s.ed.FailureHandler {
    final class DefaultImpls {
        public static void terminate$default(Terminator context, int mode, UiRequest.MessageIdentifier message, boolean clearPrevious, int defaults) {
            com.s.ed.FailureHandler.DefaultImpls.fail(context, mode, message, clearPrevious, defaults);
        }
    }
}
