package com.s.ed;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

/** Ends a transaction that cannot go on, with the outcome its ModeType calls for. */
public interface FailureHandler {
    void fail(int mode, UiRequest.MessageIdentifier message, boolean clearPrevious);

    final class DefaultImpls {
        /**
         * Each set bit of defaults takes an argument's default: 1 mode (0, none), 2 the message
         * (INSERT_SWIPE_OR_TRY_ANOTHER_CARD), 4 clearPrevious (false).
         */
        public static void fail(FailureHandler handler, int mode, UiRequest.MessageIdentifier message, boolean clearPrevious, int defaults) {
            handler.fail((defaults & 1) != 0 ? 0 : mode,
                    (defaults & 2) != 0 ? UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD : message,
                    (defaults & 4) == 0 && clearPrevious);
        }
    }
}
