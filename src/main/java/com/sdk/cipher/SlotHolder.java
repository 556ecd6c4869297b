/*
 * Holds three shared mutable static ints together with a static lock object.
 */
package com.sdk.cipher;

public final class SlotHolder {

   public static int slot;
   public static int slotCount;
   public static int slotIndex;

   public static final Object lock = new Object();
}
