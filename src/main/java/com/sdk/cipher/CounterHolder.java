/*
 * Holds one shared mutable static counter together with a static lock object.
 */
package com.sdk.cipher;

public final class CounterHolder {

   public static final Object lock = new Object();

   public static int counter;
}
