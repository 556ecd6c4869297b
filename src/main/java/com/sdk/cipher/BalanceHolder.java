/*
 * Holds one shared mutable static int together with a static lock object.
 */
package com.sdk.cipher;

public final class BalanceHolder {

   public static int balance;

   public static final Object lock = new Object();
}
