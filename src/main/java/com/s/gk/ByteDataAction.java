package com.s.gk;

/** Data for a digest: the bytes, the offset (extra) and the length (second). */
public class ByteDataAction extends com.gardatia.messages.NoOpAction {
    public final byte[] first;
    public final int extra;
    public final int second;

    public ByteDataAction(byte[] first, int extra, int second) {
        this.first = first;
        this.extra = extra;
        this.second = second;
    }
}
