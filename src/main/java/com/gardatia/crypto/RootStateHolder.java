/*
 * Supplies the root State for the crypto dispatcher node, created once per instance with a fresh
 * id and a name produced by decode. decode rebuilds a string character by character from an
 * encoded literal, a seed and a fixed static key, using TokenHolder's static fields as working
 * state under TokenHolder's lock. getRoot returns the stored State and advances two static
 * counters as a side effect.
 */
package com.gardatia.crypto;

import android.view.ViewConfiguration;

import com.sdk.cipher.TokenHolder;
import com.gardatia.state.State;
import com.gardatia.state.StateIdGenerator;

public final class RootStateHolder {
    private static int lastCounter = 1;
    private static long xorKey = -7742700189597580180L;
    private static int callCounter;

    private final String value;
    private State root;

    public RootStateHolder() {
        // Seed is 29473 minus the scroll bar size shifted right eight bits; the second seed
        // instead adds the fade duration shifted right sixteen bits.
        int firstSeed = 29473 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] firstResult = new Object[1];
        decode("\uc425\ub709\u2262\u9d4a", firstSeed, firstResult);
        // The first decoded string is interned and kept in value; the second becomes the root
        // State's name.
        value = ((String) firstResult[0]).intern();
        int secondSeed = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 29473;
        Object[] secondResult = new Object[1];
        decode("\uc425\ub709\u2262\u9d4a", secondSeed, secondResult);
        String rootName = ((String) secondResult[0]).intern();
        root = new State(StateIdGenerator.next(), rootName);

    }

    public final State getRoot() {
        int zero = 2 % 2;
        // The counters wrap within 0 to 127: with callCounter 0, next is 71, lastCounter becomes
        // 71, step is 148 and callCounter becomes 20 before the stored State is returned.
        int next = callCounter + 71;
        int mixed = lastCounter = next % 128;
        int parity = next % 2;
        State state = root;
        int step = mixed + 77;
        callCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return state;
    }

    // 用 seed 与 xorKey 异或解码字符串
    private static void decode(String encoded, int seed, Object[] out) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        // The lock serializes use of TokenHolder's shared multiplier and index, which every decode
        // call overwrites.
        synchronized (TokenHolder.lock) {
            TokenHolder.multiplier = seed;
            char[] result = new char[chars.length];
            TokenHolder.index = 0;
            while (TokenHolder.index < chars.length) {
                // Each output char is the input char XOR index times seed XOR the static key; the
                // char cast keeps only the low 16 bits.
                result[TokenHolder.index] = (char) (int) (chars[TokenHolder.index] ^ TokenHolder.index * TokenHolder.multiplier ^ xorKey);
                TokenHolder.index++;
            }
            decoded = new String(result);
        }
        // The result is returned through the one-element array that the caller passes in.
        out[0] = decoded;
    }
}
