package com.s.ec;

/** What a kernel setup configures: the steps the kernel runs. */
public interface KernelConfiguration {
    /** Installs steps and runs them on this transaction. */
    void setSteps(com.s.ed.StepChain<?> steps);

    KernelSettings settings();
}
