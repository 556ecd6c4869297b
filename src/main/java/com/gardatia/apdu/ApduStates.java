/*
 * Holds a name and a Symbol, both labelled with text that decode builds at construction.
 * getCommands returns that Symbol, which ApduController uses as the id of its only state. decode
 * works on shared static CipherState fields under CipherState.lock, and getCommands updates the
 * static sequence field on every call.
 */
package com.gardatia.apdu;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;

import com.gardatia.cipher.CipherState;
import com.gardatia.core.Symbol;
import com.gardatia.core.Symbols;

public final class ApduStates {
    private final String name;
    private Symbol state;

    public final Symbol getCommands() {
        // The arithmetic only rewrites the static sequence field and leaves the result alone; with
        // seed at 0, sequence becomes 3 and then 87.
        int outcome = 2 % 2;
        int i = seed;
        int next = i + 3;
        sequence = next % 128;
        int parity = next % 2;
        Symbol result = this.state;
        int later = i + 87;
        sequence = later % 128;
        int laterParity = later % 2;
        return result;
    }

    /**
     * Each of the two decode calls fills a one-element array; the first result becomes name and
     * the second becomes the label of the state Symbol.
     */
    public ApduStates() {
        Object[] c = new Object[1];
        float x = PointF.length(0.0f, 0.0f);
        int a = 102-(x > 0.0f ? 1 : (x == 0.0f ? 0 : -1));
        int b = 2-Color.blue(0);
        int c1 = 4+KeyEvent.getDeadChar(0, 0);
        decode(a, b, c1, "", false, c);
        // The decoded text is interned, so equal labels share one String instance.
        String f = ((String) c[0]).intern();
        this.name = f;
        Object[] c2 = new Object[1];
        int d = View.resolveSizeAndState(0, 0, 0);
        int a2 = 4-d;
        int b2 = 2-(android.os.Process.myPid()>>22);
        int c3 = 102+KeyEvent.keyCodeFromString("");
        decode(c3, b2, a2, "", false, c2);
        this.state = new Symbol(Symbols.nextId(), ((String)c2[0]).intern());
    }

    // Shifts each char by a - mask, rotates the result left by b and reverses it when flag is set.
    private static void decode(int a, int b, int c, String s, boolean flag, Object[] gr) {
        String s1;
        char[] ac;
        if (s != null) {
            ac = s.toCharArray();
        } else {
            ac = null;
        }
        // The loop counter and the current char are held in static CipherState fields, so the lock
        // keeps concurrent decode calls from overwriting each other's index.
        synchronized (CipherState.lock) {
            char[] ecf1 = new char[c];
            CipherState.index = 0;
            while (CipherState.index < c) {
                CipherState.value = ac[CipherState.index];
                ecf1[CipherState.index] = (char) (CipherState.value + a);
                ecf1[CipherState.index] = (char) (ecf1[CipherState.index] - mask);
                CipherState.index++;
            }
            // For c = 5 and b = 2, "abcde" becomes "cdeab": the first b chars move to the end and
            // the rest move to the front; b must not exceed c.
            if (b > 0) {
                CipherState.offset = b;
                char[] ecf2 = new char[c];
                System.arraycopy(ecf1, 0, ecf2, 0, c);
                System.arraycopy(ecf2, 0, ecf1, c - CipherState.offset, CipherState.offset);
                System.arraycopy(ecf2, CipherState.offset, ecf1, 0, c - CipherState.offset);
            }
            // The reverse runs after the rotation, so it reverses the rotated text.
            if (flag) {
                char[] ecf3 = new char[c];
                CipherState.index = 0;
                while (CipherState.index < c) {
                    ecf3[CipherState.index] = ecf1[c - CipherState.index - 1];
                    CipherState.index++;
                }
                ecf1 = ecf3;
            }
            s1 = new String(ecf1);
        }
        gr[0] = s1;
        return;
    }
    private static int sequence = 1;
    /**
     * Subtracted from every char after a is added, so the net shift is a - 31.
     */
    private static int mask = 31;
    /**
     * Never assigned in the shown code, so it keeps Java's default of 0.
     */
    private static int seed;
}
