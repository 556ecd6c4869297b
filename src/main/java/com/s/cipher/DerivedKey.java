package com.s.cipher;

/** A certification authority public key (com.s.keys.CaPublicKey), as the CA key command answers it. */
public interface DerivedKey {
}
