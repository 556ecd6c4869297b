/*
 * Holds two shared mutable static ints together with a static lock object.
 */
package com.sdk.cipher;

public final class FlagHolder {

   public static int flags;
   public static int flagIndex;

   public static final Object lock = new Object();
}
