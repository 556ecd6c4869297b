/*
 * Holds one shared mutable static sequence int together with a static lock object.
 */
package com.sdk.cipher;

public final class SequenceHolder {
   public static final Object lock = new Object();

   public static int sequence;
}
