package com.gardatia.api;

import com.s.keys.CaPublicKey;

/** The terminal's certification authority public keys, by the scheme's RID and the key index. */
public interface TerminalInfo {
    /** The key, or null when the terminal holds none under this RID and index. */
    CaPublicKey find(byte[] rid, byte[] index);

    /** Whether the issuer certificate with this serial number is revoked for this CA key. */
    boolean isRevoked(byte[] rid, byte[] index, byte[] serialNumber);
}
