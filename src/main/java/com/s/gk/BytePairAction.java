package com.s.gk;

/** Two byte strings for a crypto command, such as a CA key's RID and index. */
public class BytePairAction extends com.gardatia.messages.NoOpAction {
    public final byte[] first;
    public final byte[] second;

    public BytePairAction(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
