/*
 * Holds four state identifiers, each built once in the constructor in the default namespace from a
 * name produced by decode, plus four decoded labels. Decoding runs under a shared lock because the
 * XOR loop keeps its index and offset in static fields of XorCipherState. The getters return the
 * stored identifiers and, in passing, update static counters shared by all instances.
 */
package com.s.emv;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.s.cipher.XorCipherState;
import com.s.id.Identifier;
import com.s.id.Identifiers;

public final class EmvStateIds {
    private static long xorKey = -5727623531817149921L;
    // Counters for the integrity guards in the accessors; the guarded branches are never taken.
    private static int predicateSeed;
    private static int predicateState = 1;
    private final String firstLabel;
    private final String secondLabel;
    private final String thirdLabel;
    private final String fourthLabel;
    private Identifier primaryState;
    private Identifier secondaryState;
    private Identifier tertiaryState;
    private Identifier quaternaryState;

    /**
     * Each decode length is computed from an Android call. For example, PointF.length(0, 0) is
     * 0.0, so the sign term is 0 and the first length is 1; Color.alpha(0) is 0, which also gives
     * 1.
     */
    public EmvStateIds() {
        float length = PointF.length(0.0F, 0.0F);
        int firstLabelLength = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1;
        Object[] firstLabelOut = new Object[1];
        decode("", firstLabelLength, firstLabelOut);
        this.firstLabel = ((String) firstLabelOut[0]).intern();
        int secondLabelLength = Color.alpha(0) + 1;
        Object[] secondLabelOut = new Object[1];
        decode("", secondLabelLength, secondLabelOut);
        this.secondLabel = ((String) secondLabelOut[0]).intern();
        int thirdLabelLength = Color.red(0) + 1;
        Object[] thirdLabelOut = new Object[1];
        decode("", thirdLabelLength, thirdLabelOut);
        this.thirdLabel = ((String) thirdLabelOut[0]).intern();
        int fourthLabelLength = 1 - TextUtils.indexOf("", "", 0, 0);
        Object[] fourthLabelOut = new Object[1];
        decode("", fourthLabelLength, fourthLabelOut);
        this.fourthLabel = ((String) fourthLabelOut[0]).intern();
        int primaryNameLength = -MotionEvent.axisFromString("");
        Object[] primaryNameOut = new Object[1];
        decode("", primaryNameLength, primaryNameOut);
        String primaryName = ((String) primaryNameOut[0]).intern();
        // Each identifier is created once and reused by every getter call, so repeated calls
        // return the same object.
        this.primaryState = new Identifier(Identifiers.defaultNamespace(), primaryName);
        int secondaryNameLength = 1 - Color.blue(0);
        Object[] secondaryNameOut = new Object[1];
        decode("", secondaryNameLength, secondaryNameOut);
        String secondaryName = ((String) secondaryNameOut[0]).intern();
        this.secondaryState = new Identifier(Identifiers.defaultNamespace(), secondaryName);
        // getGlobalActionKeyTimeout returns a positive value, so the sign expression below gives
        // 1.
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int tertiaryNameLength = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
        Object[] tertiaryNameOut = new Object[1];
        decode("", tertiaryNameLength, tertiaryNameOut);
        String tertiaryName = ((String) tertiaryNameOut[0]).intern();
        this.tertiaryState = new Identifier(Identifiers.defaultNamespace(), tertiaryName);
        int quaternaryNameLength = -MotionEvent.axisFromString("");
        Object[] quaternaryNameOut = new Object[1];
        decode("", quaternaryNameLength, quaternaryNameOut);
        String quaternaryName = ((String) quaternaryNameOut[0]).intern();
        this.quaternaryState = new Identifier(Identifiers.defaultNamespace(), quaternaryName);
    }

    /**
     * EmvKernel uses this as the key of the initial state and as the target of the transitions out
     * of the secondary and quaternary states.
     */
    public final Identifier getPrimary() {
        int zero = 2 % 2;
        int next = predicateSeed + 117;
        predicateState = next % 128;
        if (next % 2 == 0) {
            ((EmvStateIds) null).superHashCode();
            throw null;
        }
        return this.primaryState;
    }

    /**
     * Identifies the state entered from the tertiary state, from which the machine can go back to
     * primary or on to quaternary.
     */
    public final Identifier getSecondary() {
        int zero = 2 % 2;
        int next = predicateSeed + 99;
        int state = predicateState = next % 128;
        int parity = next % 2;
        Identifier id = this.secondaryState;
        int check = state + 15;
        predicateSeed = check % 128;
        if (check % 2 != 0) {
            int fault = 70 / 0;
        }
        return id;
    }

    /**
     * Identifies the state handled by OnTransactionComplete, the one reached from the initial
     * state.
     */
    public final Identifier getTertiary() {
        int zero = 2 % 2;
        int next = predicateSeed + 39;
        predicateState = next % 128;
        int parity = next % 2;
        Identifier id = this.tertiaryState;
        if (parity == 0) {
            int fault = 80 / 0;
        }
        return id;
    }

    /**
     * Identifies the state handled by OnUnderFloor, reached only from the secondary state and
     * leading back to primary.
     */
    public final Identifier getQuaternary() {
        int zero = 2 % 2;
        int seed = predicateSeed;
        int next = seed + 87;
        predicateState = next % 128;
        int parity = next % 2;
        Identifier id = this.quaternaryState;
        int check = seed + 105;
        predicateState = check % 128;
        if (check % 2 == 0) {
            int fault = 34 / 0;
        }
        return id;
    }

    // XOR decoding of an encoded string; the first four chars of the expanded buffer act as the running key.
    private static void decode(String encoded, int length, Object[] result) {
        // A null input gives a null array, which is passed on to expand unchanged.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String plain;
        // The lock is needed because the loop counter and offset live in static fields of
        // XorCipherState, so two threads decoding at once would overwrite each other's index.
        synchronized (XorCipherState.lock) {
            char[] buffer = XorCipherState.expand(xorKey, chars, length);
            XorCipherState.index = 4;
            // Only positions 4 and up are changed, so the four key chars read through index % 4
            // stay as expanded. At index 6, for example, the char is XORed with buffer[2] and with
            // 2 * xorKey, and the cast to char keeps only the low 16 bits.
            while (XorCipherState.index < buffer.length) {
                XorCipherState.offset = XorCipherState.index - 4;
                buffer[XorCipherState.index] = (char) (int) (buffer[XorCipherState.index]
                        ^ buffer[XorCipherState.index % 4] ^ XorCipherState.offset * xorKey);
                XorCipherState.index++;
            }
            // The four key chars are dropped, so the result is four chars shorter than the buffer.
            plain = new String(buffer, 4, buffer.length - 4);
        }
        result[0] = plain;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
