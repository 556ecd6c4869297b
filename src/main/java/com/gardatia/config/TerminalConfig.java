package com.gardatia.config;

/** The terminal's data for the PPSE stage: the PPSE response it keeps (null when none). */
public interface TerminalConfig {
    byte[] getPpseResponse();
}
