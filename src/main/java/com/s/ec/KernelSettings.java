package com.s.ec;

/** The kernel's settings: the identifier of the kernel that runs. */
public final class KernelSettings {
    public final String identifier;

    public KernelSettings(String identifier) {
        this.identifier = identifier;
    }
}
