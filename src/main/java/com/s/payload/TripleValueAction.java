package com.s.payload;

/** Three byte strings for a crypto command, such as a CA key's RID and index and a certificate serial number. */
public class TripleValueAction extends com.gardatia.messages.NoOpAction {
    public final byte[] first;
    public final byte[] second;
    public final byte[] third;

    public TripleValueAction(byte[] first, byte[] second, byte[] third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
