package com.lorlatec.authdata;

/** A block recovered with a public key (com.s.ck.KeyBlock): its header, format and trailer. */
public interface RecoveredData extends com.s.ck.KeyBlock {
    /** The format byte, which follows the header. */
    default byte[] getFormat() {
        return getKeyB();
    }
}
