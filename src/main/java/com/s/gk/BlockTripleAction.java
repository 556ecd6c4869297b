package com.s.gk;

/** A block to recover with an RSA public key: the block, the modulus (first) and the exponent (second). */
public class BlockTripleAction extends com.gardatia.messages.NoOpAction {
    public final byte[] block;
    public final byte[] first;
    public final byte[] second;

    public BlockTripleAction(byte[] block, byte[] first, byte[] second) {
        this.block = block;
        this.first = first;
        this.second = second;
    }
}
