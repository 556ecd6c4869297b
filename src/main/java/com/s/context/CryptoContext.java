package com.s.context;

/** What the crypto handlers are handed: the terminal's crypto services. */
public class CryptoContext implements com.s.engine.MachineContext {
    public com.gardatia.config.Limits terminalRef;

    public CryptoContext(com.gardatia.config.Limits terminalRef) {
        this.terminalRef = terminalRef;
    }
}
