package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

public interface ApduResponse<T, E extends ApduError> {

    T getContent();

    void setContent(T data);

    E getError();

    void setError(E error);

    default boolean isExecutionFailed() {
        return Build.Billing(this);
    }

    default boolean isSuccessful() {
        return Build.As(this);
    }

    /**
     * hasMissingContent is false when there is no error, so a null error never counts as missing
     * content.
     */
    final class DefaultImpls {

        public static <T, E extends ApduError> boolean hasNoError(ApduResponse<T, E> response) {
            return response.getError() == null;
        }

        public static <T, E extends ApduError> boolean hasMissingContent(ApduResponse<T, E> response) {
            E error = response.getError();
            return error != null && error.isContentMissing();
        }
    }

    /** The defaults under the names implementers call them by: Billing is isExecutionFailed, As is isSuccessful. */
    final class Build {
        public static boolean Billing(ApduResponse<?, ?> response) {
            return DefaultImpls.hasMissingContent(response);
        }

        public static boolean As(ApduResponse<?, ?> response) {
            return DefaultImpls.hasNoError(response);
        }
    }
}
