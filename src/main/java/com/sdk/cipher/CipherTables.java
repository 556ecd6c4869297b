/*
 * Holds shared static ints under a lock, plus the same reversal and round logic as FeistelCipher,
 * here reading the SBoxes.INSTANCE tables.
 */
package com.sdk.cipher;

public final class CipherTables {

   public static int state;
   public static int stateCount;
   public static int stateIndex;

   public static final Object lock = new Object();

   public static void reverse(int[] values) {
      for(int i = 0; i < values.length / 2; ++i) {
         int swap = values[i];
         values[i] = values[values.length - i - 1];
         values[values.length - i - 1] = swap;
      }

   }

   public static int roundFunction(int value) {
      SBoxes boxes = SBoxes.INSTANCE;
      // Java's + binds before ^, so this computes ((T0[a] + T1[b]) ^ T2[c]) + T3[d]; for
      // 0x12345678, a to d are 0x12, 0x34, 0x56 and 0x78.
      return (boxes.tables[0][value >>> 24] + boxes.tables[1][value >>> 16 & 255] ^ boxes.tables[2][value >>> 8 & 255]) + boxes.tables[3][value & 255];
   }
}
