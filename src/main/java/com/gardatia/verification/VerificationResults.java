package com.gardatia.verification;

/** The TVR as the usage checks see it. */
public interface VerificationResults {
    /** Sets or clears 'Requested service not allowed for card product'. */
    void setRestricted(boolean restricted);
}
