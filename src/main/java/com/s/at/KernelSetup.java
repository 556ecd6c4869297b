/*
 * Contract for filling a kernel configuration, such as installing its step chain.
 */
package com.s.at;

public interface KernelSetup {
    void configure(com.s.ec.KernelConfiguration configuration);
}
