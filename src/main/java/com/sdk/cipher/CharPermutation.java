package com.sdk.cipher;

public final class CharPermutation {
   public static final Object lock = new Object();

   public static int permutationCount;
   public static int permutationIndex;

   // Moves up to four chars whose mask bit equals the given bit to the front and keeps the rest in order behind them.
   public static char[] permute(long mask, char[] chars, int bit) {
      char[] result = new char[chars.length];
      int head = 0;
      int tail = 4;

      for(int i = 0; i < chars.length; ++i) {
         // Once tail passes the end, the remaining chars fill the front whatever their bit. Six
         // chars with no match give chars 2–5, then 0–1.
         if ((mask >>> i & 1L) == (long)bit && head < 4 || tail >= result.length) {
            result[head] = chars[i];
            ++head;
         } else {
            result[tail] = chars[i];
            ++tail;
         }
      }

      return result;
   }
}
