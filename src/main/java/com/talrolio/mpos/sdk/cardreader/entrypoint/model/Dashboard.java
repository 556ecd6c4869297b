package com.talrolio.mpos.sdk.cardreader.entrypoint.model;

/**
 * A kernel a reader can run, the key its setup is registered under: Build is the kernel
 * identifier (hex) an application selects it by, Billing_3 its name. KernelType is the same type.
 */
public final class Dashboard {
    public final String Build;
    public final String Billing_3;

    public Dashboard(String kernelId, String name) {
        this.Build = kernelId;
        this.Billing_3 = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dashboard && Build.equals(((Dashboard) other).Build);
    }

    @Override
    public int hashCode() {
        return Build.hashCode();
    }

    @Override
    public String toString() {
        return Billing_3 + "(" + Build + ")";
    }
}
