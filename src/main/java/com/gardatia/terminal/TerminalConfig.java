package com.gardatia.terminal;

/** The terminal data pre-processing checks (com.sdk.carddata.Amounts). */
public interface TerminalConfig {
}
