/*
 * Read-only view of a validated certificate exposing the key length, serial, rebuilt key and
 * exponent remainder.
 */
package com.s.certificate;

public interface PublicKeyCertificate {
    int getPublicKeyLength();
    byte[] getSerialNumber();
    byte[] getRecoveredData();
    byte[] getRecoveredRemainder();
}
