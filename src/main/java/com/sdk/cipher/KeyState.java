/*
 * Groups seven shared mutable static fields, both ints and chars, with a static lock object.
 */
package com.sdk.cipher;

public final class KeyState {
   public static char keyChar;
   public static int offset;
   public static int length;
   public static int count;
   public static char padChar;
   public static int position;
   public static int step;

   public static final Object lock = new Object();
}
