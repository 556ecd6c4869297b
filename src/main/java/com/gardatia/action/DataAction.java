package com.gardatia.action;

/** A transition's data (hex) with nothing to run. */
public final class DataAction extends com.gardatia.messages.NoOpAction {
    public final String data;

    public DataAction(String data) {
        this.data = data;
    }
}
