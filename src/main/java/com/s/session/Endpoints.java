/*
 * Decodes a fixed set of strings once per instance and turns them into twelve String key fields
 * and twelve Endpoint objects, each Endpoint built from a decoded name and EndpointContext.get().
 * Two private static decoders do the work: decodeLabel runs a 16-round mix over pairs of chars,
 * and decodeText runs a running multiply-and-carry stream over single chars. Each decoder
 * serialises on a lock object owned by BlockState or MixState, because it keeps its cursor in a
 * static field of that class. Each public accessor returns one endpoint field and steps the two
 * static counters modulo 128; those counters are shared by every Endpoints instance.
 */
package com.s.session;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.BlockState;
import com.s.cipher.MixState;
import com.s.endpoint.Endpoint;
import com.s.endpoint.EndpointContext;

public final class Endpoints {
    // Counters stepped by every accessor: sequenceCounter stays odd and sequenceIndex even,
    // so the throwing branches in the accessors never run.
    private static int sequenceIndex = 0;
    // Round constants for the two string decoders.
    private static char keyEven = '\u0f50';
    /**
     * keyDevelopment, keyEnable and keyFocus are XORed into every char that decodeText emits,
     * while keyEven, keyEnvironments, keyChoice and keyExperience only feed the rounds of
     * decodeLabel.
     */
    private static int keyDevelopment = 0;
    private static char keyEnvironments = '\ue8a6';
    private static long keyEnable = 0L;
    private static char keyChoice = '\u3cd3';
    private static char keyFocus = '\uaa0e';
    private static char keyExperience = '\ud357';
    private static int sequenceCounter = 1;
    /**
     * The twelve key strings are decoded and interned in the constructor, and no accessor in this
     * class returns them.
     */
    private final String saasKey;
    private final String stripeKey;
    private final String atKey;
    private final String canKey;
    private final String accountsKey;
    private final String accessoriesKey;
    private final String buildingKey;
    private final String builtKey;
    private final String sdksKey;
    private final String labelKey;
    private final String terminalKey;
    private final String andKey;
    /**
     * Each Endpoint field gets its value only once, in the constructor, from EndpointContext.get()
     * and a decoded name.
     */
    private Endpoint deploymentEndpoint;
    private final Endpoint dashboardEndpoint;
    private final Endpoint billingEndpoint;
    private final Endpoint buildEndpoint;
    private Endpoint burdenEndpoint;
    private final Endpoint asEndpoint;
    private Endpoint complianceEndpoint;
    private Endpoint comesEndpoint;
    private final Endpoint youEndpoint;
    private Endpoint connectedEndpoint;
    private Endpoint businessEndpoint;
    private final Endpoint connectEndpoint;

    /**
     * Every decode call has the same shape: compute an int argument, and for decodeText also a
     * char seed, then pass a fresh one-slot array to receive the result. Expressions of the form
     * (x < 0 ? -1 : x == 0 ? 0 : 1) reduce a system reading to its sign, so only that sign, never
     * the reading itself, changes the argument passed on.
     */
    Endpoints() {
        int value = 12 - TextUtils.indexOf("", "", 0);
        Object[] result = new Object[1];
        decodeLabel("", value, result);
        stripeKey = ((String) result[0]).intern();
        float floatValue = TypedValue.complexToFloat(0);
        value = floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1;
        char seed = (char) (32819 - View.combineMeasuredStates(0, 0));
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        sdksKey = ((String) result[0]).intern();
        value = 9 - (ViewConfiguration.getEdgeSlop() >> 16);
        result = new Object[1];
        decodeLabel("", value, result);
        saasKey = ((String) result[0]).intern();
        long time = SystemClock.uptimeMillis();
        value = (time < 0L ? -1 : time == 0L ? 0 : 1) - 1;
        time = SystemClock.currentThreadTimeMillis();
        seed = (char) ((time < -1L ? -1 : time == -1L ? 0 : 1) - 1);
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        terminalKey = ((String) result[0]).intern();
        value = TextUtils.indexOf("", "", 0);
        seed = (char) (62599 - Color.blue(0));
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        accessoriesKey = ((String) result[0]).intern();
        value = -301047711 - TextUtils.lastIndexOf("", '0', 0, 0);
        floatValue = TypedValue.complexToFloat(0);
        seed = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 7626);
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        andKey = ((String) result[0]).intern();
        time = SystemClock.uptimeMillis();
        value = (time < 0L ? -1 : time == 0L ? 0 : 1) + 2072664590;
        seed = (char) (32576 - TextUtils.lastIndexOf("", '0', 0, 0));
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        atKey = ((String) result[0]).intern();
        value = TextUtils.indexOf("", '0', 0) + 23;
        result = new Object[1];
        decodeLabel("", value, result);
        accountsKey = ((String) result[0]).intern();
        value = Color.argb(0, 0, 0, 0) + 30;
        result = new Object[1];
        decodeLabel("", value, result);
        labelKey = ((String) result[0]).intern();
        value = -1 - android.os.Process.getGidForName("");
        seed = (char) (-1 - MotionEvent.axisFromString(""));
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        canKey = ((String) result[0]).intern();
        value = 69 - AndroidCharacter.getMirror('0');
        result = new Object[1];
        decodeLabel("", value, result);
        buildingKey = ((String) result[0]).intern();
        value = 556272306 - Color.argb(0, 0, 0, 0);
        seed = (char) (15979 - android.os.Process.getGidForName(""));
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        builtKey = ((String) result[0]).intern();
        value = MotionEvent.axisFromString("") + 13;
        result = new Object[1];
        decodeLabel("", value, result);
        String name = ((String) result[0]).intern();
        // From here on, each decoded name becomes an Endpoint rather than a kept string, so the
        // order of these blocks decides which field receives which name.
        burdenEndpoint = new Endpoint(EndpointContext.get(), name);
        value = TextUtils.lastIndexOf("", '0', 0) + 1;
        seed = (char) (32818 - TextUtils.indexOf("", '0'));
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        name = ((String) result[0]).intern();
        businessEndpoint = new Endpoint(EndpointContext.get(), name);
        value = 9 - ExpandableListView.getPackedPositionGroup(0L);
        result = new Object[1];
        decodeLabel("", value, result);
        name = ((String) result[0]).intern();
        complianceEndpoint = new Endpoint(EndpointContext.get(), name);
        value = View.MeasureSpec.getSize(0);
        seed = (char) ExpandableListView.getPackedPositionGroup(0L);
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        name = ((String) result[0]).intern();
        deploymentEndpoint = new Endpoint(EndpointContext.get(), name);
        value = -1 - TextUtils.indexOf("", '0', 0, 0);
        time = ExpandableListView.getPackedPositionForChild(0, 0);
        seed = (char) (62598 - (time < 0L ? -1 : time == 0L ? 0 : 1));
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        name = ((String) result[0]).intern();
        connectedEndpoint = new Endpoint(EndpointContext.get(), name);
        value = TextUtils.lastIndexOf("", '0', 0) - 301047709;
        seed = (char) (7626 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        name = ((String) result[0]).intern();
        comesEndpoint = new Endpoint(EndpointContext.get(), name);
        floatValue = AudioTrack.getMinVolume();
        value = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 2072664591;
        seed = (char) (32577 - TextUtils.getTrimmedLength(""));
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        name = ((String) result[0]).intern();
        asEndpoint = new Endpoint(EndpointContext.get(), name);
        value = View.combineMeasuredStates(0, 0) + 22;
        result = new Object[1];
        decodeLabel("", value, result);
        name = ((String) result[0]).intern();
        connectEndpoint = new Endpoint(EndpointContext.get(), name);
        time = SystemClock.uptimeMillis();
        value = (time < 0L ? -1 : time == 0L ? 0 : 1) + 29;
        result = new Object[1];
        decodeLabel("", value, result);
        name = ((String) result[0]).intern();
        buildEndpoint = new Endpoint(EndpointContext.get(), name);
        time = ExpandableListView.getPackedPositionForGroup(0);
        value = time < 0L ? -1 : time == 0L ? 0 : 1;
        seed = (char) View.resolveSizeAndState(0, 0, 0);
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        name = ((String) result[0]).intern();
        billingEndpoint = new Endpoint(EndpointContext.get(), name);
        time = SystemClock.elapsedRealtime();
        value = (time < 0L ? -1 : time == 0L ? 0 : 1) + 20;
        result = new Object[1];
        decodeLabel("", value, result);
        name = ((String) result[0]).intern();
        dashboardEndpoint = new Endpoint(EndpointContext.get(), name);
        time = android.os.Process.getElapsedCpuTime();
        value = (time < 0L ? -1 : time == 0L ? 0 : 1) + 556272305;
        seed = (char) (16028 - AndroidCharacter.getMirror('0'));
        result = new Object[1];
        decodeText("", value, "", seed, "", result);
        name = ((String) result[0]).intern();
        youEndpoint = new Endpoint(EndpointContext.get(), name);
    }

    /**
     * Reads sequenceCounter into sequenceIndex, then writes the value back into sequenceCounter.
     * With a counter of 1: next = 124, so index = 124, after = 151, and the counter becomes 23.
     */
    public final Endpoint getAsEndpoint() {
        int zero = 2 % 2;
        int next = sequenceCounter + 123;
        int index = sequenceIndex = next % 128;
        int parity = next % 2;
        Endpoint endpoint = asEndpoint;
        int after = index + 27;
        sequenceCounter = after % 128;
        int afterParity = after % 2;
        return endpoint;
    }

    /**
     * Only sequenceIndex changes here. A counter of 1 gives next = 56, which is even, so the
     * method returns connectEndpoint and sets the index to 56.
     */
    public final Endpoint getConnectEndpoint() {
        int zero = 2 % 2;
        int next = sequenceCounter + 55;
        sequenceIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return connectEndpoint;
    }

    /**
     * A counter of 1 gives index 72, then after = 137, so the counter becomes 9. That is odd, so
     * the branch below is skipped.
     */
    public final Endpoint getBuildEndpoint() {
        int zero = 2 % 2;
        int next = sequenceCounter + 71;
        int index = sequenceIndex = next % 128;
        int parity = next % 2;
        Endpoint endpoint = buildEndpoint;
        int after = index + 65;
        sequenceCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return endpoint;
    }

    /**
     * A counter of 1 gives index 84, then after = 163, so the counter becomes 35.
     */
    public final Endpoint getBillingEndpoint() {
        int zero = 2 % 2;
        int next = sequenceCounter + 83;
        int index = sequenceIndex = next % 128;
        int parity = next % 2;
        Endpoint endpoint = billingEndpoint;
        int after = index + 79;
        sequenceCounter = after % 128;
        int afterParity = after % 2;
        return endpoint;
    }

    /**
     * This runs in the opposite direction to most accessors: it derives sequenceCounter from
     * sequenceIndex and then writes back to the index. An index of 0 gives counter 87, then after
     * = 190, so the index becomes 62, which is even and skips the division.
     */
    public final Endpoint getDashboardEndpoint() {
        int zero = 2 % 2;
        int next = sequenceIndex + 87;
        int counter = sequenceCounter = next % 128;
        int parity = next % 2;
        Endpoint endpoint = dashboardEndpoint;
        int after = counter + 103;
        sequenceIndex = after % 128;
        if (after % 2 != 0) {
            int unreachable = 77 / 0;
        }
        return endpoint;
    }

    /**
     * Returns burdenEndpoint. The saas-named member in this class is the string saasKey, not an
     * Endpoint.
     */
    public final Endpoint getSaasEndpoint() {
        int zero = 2 % 2;
        int next = sequenceCounter + 29;
        sequenceIndex = next % 128;
        int parity = next % 2;
        // A counter of 1 gives next = 30, so parity is 0 and the endpoint is returned.
        Endpoint endpoint = burdenEndpoint;
        if (parity != 0) {
            int unreachable = 8 / 0;
        }
        return endpoint;
    }

    /**
     * A counter of 1 gives index 32, then after = 37, so the counter becomes 37.
     */
    public final Endpoint getYouEndpoint() {
        int zero = 2 % 2;
        int next = sequenceCounter + 31;
        int index = sequenceIndex = next % 128;
        int parity = next % 2;
        Endpoint endpoint = youEndpoint;
        int after = index + 5;
        sequenceCounter = after % 128;
        int afterParity = after % 2;
        return endpoint;
    }

    /**
     * Both writes go to sequenceCounter, and only the second one, (index + 119) % 128, is kept. An
     * index of 0 leaves the counter at 119, which is odd, so the method returns businessEndpoint.
     */
    public final Endpoint getBusinessEndpoint() {
        int zero = 2 % 2;
        int index = sequenceIndex;
        int next = index + 67;
        sequenceCounter = next % 128;
        int parity = next % 2;
        Endpoint endpoint = businessEndpoint;
        int after = index + 119;
        sequenceCounter = after % 128;
        if (after % 2 == 0) {
            ((Endpoints) null).superHashCode();
            throw null;
        }
        return endpoint;
    }

    /**
     * Both writes go to sequenceIndex, and sequenceCounter is left unchanged. A counter of 1 ends
     * with the index at (1 + 81) % 128 = 82.
     */
    public final Endpoint getComplianceEndpoint() {
        int zero = 2 % 2;
        int counter = sequenceCounter;
        int next = counter + 1;
        sequenceIndex = next % 128;
        int parity = next % 2;
        Endpoint endpoint = complianceEndpoint;
        int after = counter + 81;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return endpoint;
    }

    /**
     * Writes only sequenceCounter. An index of 0 gives 109, which is odd, so parity is 1 and the
     * endpoint is returned.
     */
    public final Endpoint getDeploymentEndpoint() {
        int zero = 2 % 2;
        int next = sequenceIndex + 109;
        sequenceCounter = next % 128;
        int parity = next % 2;
        Endpoint endpoint = deploymentEndpoint;
        if (parity == 0) {
            int unreachable = 39 / 0;
        }
        return endpoint;
    }

    /**
     * Decodes pairs of chars in place and returns the first length chars through out[0]. Because
     * the loop reads input[index + 1], an odd-length input throws on its last char. A length
     * larger than the input length makes the String constructor throw. A null encoded string
     * leaves input null and fails at input.length.
     */
    private static void decodeLabel(String encoded, int length, Object[] out) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        // BlockState.index is a static cursor shared by all callers, so the lock keeps two decodes
        // from advancing the same position.
        synchronized (BlockState.lock) {
            char[] output = new char[input.length];
            BlockState.index = 0;
            char[] block = new char[2];
            while (BlockState.index < input.length) {
                block[0] = input[BlockState.index];
                block[1] = input[BlockState.index + 1];
                // Each round subtracts 40503 from sum, and sum is an int, so it goes negative:
                // 58224, then 17721, then -22782, and so on for 16 rounds.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    // The new high char is the old one minus a mix of the low char (low + sum, low
                    // << 4 plus keyExperience, low >>> 5 plus keyEnvironments). The cast to char
                    // keeps only the low 16 bits.
                    char newHigh = (char) (high - (low + sum ^ (low << 4) + keyExperience ^ (low >>> 5) + keyEnvironments));
                    block[1] = newHigh;
                    int mixed = newHigh + sum ^ (newHigh << 4) + keyChoice;
                    // The low char is updated from the high char just computed, not the old one,
                    // so the two halves must be updated in this order.
                    block[0] = (char) (low - ((newHigh >>> 5) + keyEven ^ mixed));
                    sum -= 40503;
                }
                // Results go to the same two positions they were read from, then the cursor moves
                // past the pair.
                output[BlockState.index] = block[0];
                output[BlockState.index + 1] = block[1];
                BlockState.index += 2;
            }
            decoded = new String(output, 0, length);
        }
        out[0] = decoded;
    }

    public final Endpoint getConnectedEndpoint() {
        int zero = 2 % 2;
        int next = sequenceCounter + 15;
        sequenceIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return connectedEndpoint;
    }

    /**
     * Decodes encoded one char at a time using two working arrays of at least four chars each,
     * copied from keySeed and stateSeed. The mask is XORed into the first key char, and offset is
     * added to state[2] with char wraparound. The result goes to out[0] and has the same length as
     * encoded.
     */
    private static void decodeText(String stateSeed, int offset, String encoded, char mask, String keySeed, Object[] out) {
        char[] keyChars = (char[]) (keySeed != null ? keySeed.toCharArray() : keySeed);
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        char[] stateChars = (char[]) (stateSeed != null ? stateSeed.toCharArray() : stateSeed);
        String decoded;
        // MixState.index and MixState.state are static, so concurrent decodes would overwrite each
        // other without this lock.
        synchronized (MixState.lock) {
            char[] key = (char[]) keyChars.clone();
            char[] state = (char[]) stateChars.clone();
            key[0] = (char) (mask ^ key[0]);
            state[2] += (char) offset;
            int length = input.length;
            char[] output = new char[length];
            MixState.index = 0;
            while (MixState.index < length) {
                // The slots rotate over four positions. Index 0 reads state[2] and writes slot 3,
                // index 1 reads state[3] and writes slot 0, and so on.
                int source = (MixState.index + 2) % 4;
                int target = (MixState.index + 3) % 4;
                // The largest product is 65535 * 32718 = 2144174130. Adding at most 65535 stays
                // below Integer.MAX_VALUE, so this int arithmetic cannot overflow.
                MixState.state = (char) ((key[MixState.index % 4] * 32718 + state[source]) % 65535);
                // The quotient by 65535 carries into the state slot, while the remainder computed
                // above becomes the new key char.
                state[target] = (char) ((key[target] * 32718 + state[source]) / 65535);
                key[target] = MixState.state;
                int position = MixState.index;
                char current = input[MixState.index];
                // keyEnable is a long, so the XOR is done in long. The casts then keep only the
                // low 16 bits as the output char.
                output[position] = (char) (int) (key[target] ^ current ^ keyEnable ^ keyDevelopment ^ keyFocus);
                MixState.index++;
            }
            decoded = new String(output);
        }
        out[0] = decoded;
    }

    /**
     * Derives sequenceCounter from sequenceIndex and then writes back to the index. An index of 0
     * gives counter 23, then after = 112, so the index becomes 112, which is even and skips the
     * division.
     */
    public final Endpoint getComesEndpoint() {
        int zero = 2 % 2;
        int next = sequenceIndex + 23;
        int counter = sequenceCounter = next % 128;
        int parity = next % 2;
        Endpoint endpoint = comesEndpoint;
        int after = counter + 89;
        sequenceIndex = after % 128;
        if (after % 2 != 0) {
            int unreachable = 53 / 0;
        }
        return endpoint;
    }

    /**
     * Returns the hash from Object.hashCode through super, since Endpoints does not override it.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
