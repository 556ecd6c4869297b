package com.lorlatec.flow;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** A context a step can end the application on, as com.s.ed.FailureHandler does. */
public interface OutcomeHandler extends com.s.ed.FailureHandler {
    final class DefaultImpls {
        public static void endApplication(OutcomeHandler context, int mode, UiRequest.MessageIdentifier message, boolean clearPrevious, int defaults) {
            com.s.ed.FailureHandler.DefaultImpls.fail(context, mode, message, clearPrevious, defaults);
        }
    }
}
