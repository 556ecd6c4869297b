package com.s.processing;

/** The hash a certificate's signature is verified with (com.s.crypto.HashFunction). */
public interface SignatureVerifier extends com.s.crypto.HashFunction {
}
