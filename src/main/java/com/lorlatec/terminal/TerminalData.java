package com.lorlatec.terminal;

/**
 * The Terminal Verification Results as the kernel's steps set and read them, with the kernel's own
 * flag register (flags), set when the GET PROCESSING OPTIONS answer is checked.
 */
public class TerminalData extends com.s.verification.TerminalVerificationResults
        implements com.gardatia.verification.VerificationResults {
    public final com.lorlatec.flags.FlagRegister flags = new com.lorlatec.flags.FlagRegister();
    private boolean checked;

    /** The GPO answer was checked. */
    public void setFlag(boolean checked) {
        this.checked = checked;
    }
}
