/*
 * Common read access to a parsed key block's first two fields and its trailing byte.
 */
package com.s.ck;

public interface KeyBlock {
    byte[] getKeyA();

    byte[] getKeyB();

    byte[] getTrailer();
}
