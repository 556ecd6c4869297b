package com.s.verification;

import com.s.dz.ByteUtils;

/**
 * Terminal Verification Results (tag 95): five bytes of flags, all clear at the start of a
 * transaction.
 */
public final class TerminalVerificationResults {
    private final byte[] bytes = new byte[5];

    public String toHexString() {
        return ByteUtils.toHex(bytes);
    }
}
