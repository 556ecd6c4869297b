/*
 * Groups four shared mutable static fields, two ints and two chars, with a static lock.
 */
package com.sdk.cipher;

public final class LevelHolder {
   public static final Object lock = new Object();

   public static int level;
   public static char lowChar;
   public static int stepSize;
   public static char highChar;
}
