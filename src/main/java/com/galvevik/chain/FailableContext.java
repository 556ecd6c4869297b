package com.galvevik.chain;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** A context a step can fail; the same failure as com.s.ed.FailureHandler. */
public interface FailableContext extends com.s.ed.FailureHandler {
    final class Defaults {
        public static void fail(FailableContext context, int mode, UiRequest.MessageIdentifier message, boolean clearPrevious, int defaults) {
            com.s.ed.FailureHandler.DefaultImpls.fail(context, mode, message, clearPrevious, defaults);
        }
    }
}
