/*
 * Holds either typed content or an error from an APDU exchange. Success means no error is set.
 * Execution failure means an error is set and it reports missing content. Both default methods go
 * through Defaults into DefaultImpls, so implementers can call the same logic.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

public interface ApduResponse<T, E extends ApduError> {

    T getContent();

    void setContent(T data);

    E getError();

    void setError(E error);

    default boolean isExecutionFailed() {
        return Defaults.isExecutionFailed(this);
    }

    default boolean isSuccessful() {
        return Defaults.isSuccessful(this);
    }

    final class DefaultImpls {

        public static <T, E extends ApduError> boolean hasNoError(ApduResponse<T, E> response) {
            return response.getError() == null;
        }

        public static <T, E extends ApduError> boolean hasMissingContent(ApduResponse<T, E> response) {
            E error = response.getError();
            // With no error set, the response counts as successful and never as execution-failed.
            return error != null && error.isContentMissing();
        }
    }

    /** The defaults of isExecutionFailed and isSuccessful, as implementers call them. */
    final class Defaults {
        public static boolean isExecutionFailed(ApduResponse<?, ?> response) {
            return DefaultImpls.hasMissingContent(response);
        }

        public static boolean isSuccessful(ApduResponse<?, ?> response) {
            return DefaultImpls.hasNoError(response);
        }
    }
}
