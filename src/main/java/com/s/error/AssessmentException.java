package com.s.error;

/** A recovered certificate or signature that does not pass its assessments. */
public final class AssessmentException extends RuntimeException {
    public AssessmentException(String message) {
        super(message);
    }

    public AssessmentException(Throwable cause) {
        super(cause);
    }
}
