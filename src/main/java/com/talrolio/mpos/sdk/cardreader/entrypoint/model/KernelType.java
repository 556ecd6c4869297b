package com.talrolio.mpos.sdk.cardreader.entrypoint.model;

/**
 * A kernel a reader can run, the key its setup is registered under: kernelId is the kernel
 * identifier (hex) an application selects it by, name its name.
 */
public final class KernelType {
    public final String kernelId;
    public final String name;

    public KernelType(String kernelId, String name) {
        this.kernelId = kernelId;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KernelType && kernelId.equals(((KernelType) other).kernelId);
    }

    @Override
    public int hashCode() {
        return kernelId.hashCode();
    }

    @Override
    public String toString() {
        return name + "(" + kernelId + ")";
    }
}
