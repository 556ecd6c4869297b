/*
 * Encrypts or decrypts one two-word block with a Feistel network over caller-supplied subkeys and
 * four substitution tables.
 */
package com.sdk.cipher;

public final class FeistelCipher {

   // Runs the Feistel rounds over one block; when forward is false the subkeys are applied in reverse order.
   public static void process(
       int left, int right, boolean forward, int rounds,
       int[] subkeys, int[][] sBoxes, int[] out) {

      if (!forward) {
        reverse(subkeys);
      }

      for(int i = 0; i < rounds; ++i) {
         int mixed = left ^ subkeys[i];
         left = right ^ round(mixed, sBoxes);
         right = mixed;
      }

      // The last two subkeys whiten the output, so subkeys needs at least rounds + 2 entries; with
      // 18 keys and 16 rounds, reversed rounds use keys 17 down to 2, and whitening uses key 1 and
      // then key 0.
      left ^= subkeys[subkeys.length - 2];
      right ^= subkeys[subkeys.length - 1];

      // Restores the caller's key order, so on normal return the array holds the same contents it
      // had before the call.
      if (!forward) {
         reverse(subkeys);
      }

      out[0] = right;
      out[1] = left;
   }

   private static void reverse(int[] values) {
      for(int i = 0; i < values.length / 2; ++i) {
         int swap = values[i];
         values[i] = values[values.length - i - 1];
         values[values.length - i - 1] = swap;
      }

   }

   private static int round(int value, int[][] sBoxes) {
      return (sBoxes[0][value >>> 24] + sBoxes[1][value >>> 16 & 255] ^ sBoxes[2][value >>> 8 & 255]) + sBoxes[3][value & 255];
   }

}
