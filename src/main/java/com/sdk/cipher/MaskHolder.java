/*
 * Holds a shared static int and char together with a static lock object.
 */
package com.sdk.cipher;

public final class MaskHolder {

   public static int level;
   public static char mask;

   public static final Object lock = new Object();
}
