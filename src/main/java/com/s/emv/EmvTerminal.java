/*
 * Adds the state ids, the message ids and the message factory to BaseTerminal; EmvKernel reads all
 * three back when it builds its state machine and message builder.
 */
package com.s.emv;

import com.s.participant.BaseTerminal;
import com.s.config.KernelConfig;
import com.s.gb.KernelMessageFactory;
import com.s.gb.KernelMessageIds;

public final class EmvTerminal extends BaseTerminal {
    public EmvStateIds connectInfo;
    KernelMessageIds kernelBuild;
    KernelMessageFactory kernelConnect;

    public EmvTerminal(KernelConfig connection, KernelMessageIds kernel, EmvStateIds info, KernelMessageFactory provider) {
        super(connection);
        this.kernelBuild = kernel;
        this.connectInfo = info;
        this.kernelConnect = provider;
    }
}
