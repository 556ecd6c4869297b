/*
 * Holds the two billing message identifiers, each decoded once in the constructor and created in
 * the default namespace, plus two decoded labels. Decoding reverses a 16-round block cipher over
 * pairs of chars, with four static chars as the key. It runs under TeaCipherState's lock because
 * the loop index is a shared static field. The getters return the stored identifiers and update
 * static counters shared by all instances.
 */
package com.s.gb;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.s.cipher.TeaCipherState;
import com.s.id.Identifier;
import com.s.id.Identifiers;

public final class KernelMessageIds {

    private static char key0 = '\u2354';
    // Counters for the integrity guards in the accessors; the guarded branches are never taken.
    private static int predicateState = 1;
    private static char key2 = '\uefcd';
    private static char key1 = '\uea4c';
    private static char key3 = '\ua900';
    private static int predicateSeed;
    private final String firstLabel;
    private final String secondLabel;
    private Identifier primaryId;
    private Identifier secondaryId;

    public KernelMessageIds() {
        int firstLabelLength = 19 - TextUtils.getOffsetBefore("", 0);
        Object[] firstLabelOut = new Object[1];
        decode("", firstLabelLength, firstLabelOut);
        this.firstLabel = ((String) firstLabelOut[0]).intern();
        // AudioTrack.getMinVolume() is 0.0, so the sign term is 0 and this length is 13.
        float minVolume = AudioTrack.getMinVolume();
        int secondLabelLength = 13 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] secondLabelOut = new Object[1];
        decode("", secondLabelLength, secondLabelOut);
        this.secondLabel = ((String) secondLabelOut[0]).intern();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int primaryNameLength = 20 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] primaryNameOut = new Object[1];
        decode("", primaryNameLength, primaryNameOut);
        String primaryName = ((String) primaryNameOut[0]).intern();
        this.primaryId = new Identifier(Identifiers.defaultNamespace(), primaryName);
        // getScrollBarFadeDuration() is far below 65536, so the shift gives 0 and the length is
        // 13.
        int secondaryNameLength = 13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] secondaryNameOut = new Object[1];
        decode("", secondaryNameLength, secondaryNameOut);
        String secondaryName = ((String) secondaryNameOut[0]).intern();
        this.secondaryId = new Identifier(Identifiers.defaultNamespace(), secondaryName);
    }

    /**
     * EmvKernel registers PrimaryMessageHandler under this id on the initial state, and
     * connectPrimary uses it as the message type.
     */
    public final Identifier getPrimaryBilling() {
        int zero = 2 % 2;
        int seed = predicateSeed;
        int next = seed + 73;
        predicateState = next % 128;
        int parity = next % 2;
        Identifier id = this.primaryId;
        int check = seed + 11;
        predicateState = check % 128;
        if (check % 2 == 0) {
            int fault = 38 / 0;
        }
        return id;
    }

    /**
     * EmvKernel registers SecondaryMessageHandler under this id, and connectSecondary uses it as
     * the message type.
     */
    public final Identifier getSecondaryBilling() {
        int zero = 2 % 2;
        int next = predicateSeed + 121;
        predicateState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.secondaryId;
    }

    // TEA-style block decryption of an encoded string; the result is cut to the given length.
    private static void decode(String encoded, int length, Object[] result) {
        // A null input leaves chars null, so chars.length below throws NullPointerException inside
        // the lock.
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String plain;
        synchronized (TeaCipherState.lock) {
            char[] decoded = new char[chars.length];
            TeaCipherState.index = 0;
            char[] block = new char[2];
            // Chars are taken two at a time, so an odd-length input reads past the end on its last
            // pair and throws.
            while (TeaCipherState.index < chars.length) {
                block[0] = chars[TeaCipherState.index];
                block[1] = chars[TeaCipherState.index + 1];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. Each round
                // first undoes the right half using the left, then the left half using the new
                // right.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + key2 ^ (left >>> 5) + key3));
                    block[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + key0;
                    block[0] = (char) (left - ((newRight >>> 5) + key1 ^ mixed));
                    sum -= 40503;
                }
                decoded[TeaCipherState.index] = block[0];
                decoded[TeaCipherState.index + 1] = block[1];
                TeaCipherState.index += 2;
            }
            // length must not exceed the decoded char count, or the String constructor throws; any
            // chars past length are dropped.
            plain = new String(decoded, 0, length);
        }
        result[0] = plain;
    }
}
