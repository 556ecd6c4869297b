/*
 * Entry points for running a transaction on a KernelContext from the start, on restart, at the
 * next application or straight to dispatch, plus kernel registration.
 */
package com.galvevik.flow;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.KernelType;
import com.galvevik.kernel.KernelContext;
import com.s.at.KernelSetup;

public interface TransactionFlow {
    void start(KernelContext context);

    void dispatchDirectly(KernelContext context);

    void selectNextApplication(KernelContext context);

    void register(KernelType kernelType, KernelSetup kernelSetup);

    void restart(KernelContext context);
}
