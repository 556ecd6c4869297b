/*
 * Holds two shared mutable static ints together with a static lock object.
 */
package com.sdk.cipher;

public final class TokenHolder {

   public static int token;
   public static int tokenIndex;

   public static final Object lock = new Object();
}
