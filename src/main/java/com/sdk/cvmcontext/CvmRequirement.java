package com.sdk.cvmcontext;

/** What verification the card asks for. */
public interface CvmRequirement {
    boolean isPinRequired();

    boolean isSignatureRequired();
}
