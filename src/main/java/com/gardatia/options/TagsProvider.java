package com.gardatia.options;

/** The optional features the selected candidate supports: data storage (digest), extended logging (environmentSensor), tearing recovery (terminalType). */
public final class TagsProvider {
    public final boolean digest;
    public final boolean environmentSensor;
    public final boolean terminalType;

    public TagsProvider(boolean digest, boolean environmentSensor, boolean terminalType) {
        this.digest = digest;
        this.environmentSensor = environmentSensor;
        this.terminalType = terminalType;
    }

    @Override
    public String toString() {
        return com.sdk.util.ObjectDescriber.describe(this);
    }
}
