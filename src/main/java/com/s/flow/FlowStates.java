/*
 * Builds three state identifiers (start, preparing, processing) and three text values in the
 * constructor. Each passes a literal through decode with offset, length and rotation arguments
 * computed from platform calls, then is interned, and the state names are wrapped in Identifiers
 * in the default scope. The getters hand these identifiers to the payment state machine and update
 * static guard counters.
 */
package com.s.flow;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.id.Identifier;

public final class FlowStates {

    // counters of the parity guards in the getters
    private static int guardState = 0;
    /**
     * Never reassigned in this file, so each getter sees the value 1.
     */
    private static int guardSeed = 1;

    private final String secondaryText;
    private final String primaryText;
    private final String auxiliaryText;

    private Identifier startState;
    private Identifier processingState;
    private Identifier preparingState;

    // Decodes an obfuscated string: shifts every char, rotates by the given amount and optionally reverses it.
    private static void decode(String encoded, int offset, boolean reverse, int length, int rotation, Object[] out) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String text;
        synchronized(com.s.text.DecoderState.lock) {
            char[] decoded = new char[length];
            for (com.s.text.DecoderState.index = 0; com.s.text.DecoderState.index < length; com.s.text.DecoderState.index++) {
                com.s.text.DecoderState.current = chars[com.s.text.DecoderState.index];
                // With offset 264, each char code rises by 264 - 193 = 71.
                decoded[com.s.text.DecoderState.index] = (char)(com.s.text.DecoderState.current + offset);
                decoded[com.s.text.DecoderState.index] = (char)(decoded[com.s.text.DecoderState.index] - FlowStates.decodeShift);
            }
            if (rotation > 0) {
                com.s.text.DecoderState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - com.s.text.DecoderState.rotation, com.s.text.DecoderState.rotation);
                System.arraycopy(copy, com.s.text.DecoderState.rotation, decoded, 0, length - com.s.text.DecoderState.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (com.s.text.DecoderState.index = 0; com.s.text.DecoderState.index < length; com.s.text.DecoderState.index++) {
                    reversed[com.s.text.DecoderState.index] = decoded[(length - com.s.text.DecoderState.index) - 1];
                }
                decoded = reversed;
            }
            text = new String(decoded);
        }
        out[0] = text;
    }

    /**
     * The static block assigns 193 before any constructor can run decode.
     */
    private static int decodeShift;

    static {decodeShift=193;}

    public FlowStates() {
        Object[] primaryOut = new Object[1];
        decode("", 264 - View.MeasureSpec.getMode(0), true, 3 - TextUtils.indexOf("", '0', 0, 0), -android.os.Process.getGidForName(""), primaryOut);
        // Interning makes equal text values share one String instance.
        primaryText = ((String) primaryOut[0]).intern();
        Object[] secondaryOut = new Object[1];
        decode("", 271 - Color.green(0), true, 27 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), TextUtils.lastIndexOf("", '0', 0) + 10, secondaryOut);
        secondaryText = ((String) secondaryOut[0]).intern();
        Object[] auxiliaryOut = new Object[1];
        int auxiliaryOffset = MotionEvent.axisFromString("") + 271;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        decode("", auxiliaryOffset, false, 32 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), (ViewConfiguration.getFadingEdgeLength() >> 16) + 3, auxiliaryOut);
        auxiliaryText = ((String) auxiliaryOut[0]).intern();
        Object[] startOut = new Object[1];
        float minVolume = AudioTrack.getMinVolume();
        decode("", 264 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), true, ExpandableListView.getPackedPositionChild(0L) + 5, Long.compare(SystemClock.currentThreadTimeMillis(), -1L), startOut);
        String startName = ((String) startOut[0]).intern();
        // Each name becomes an Identifier in the default scope, which the state machine keys
        // states and transitions on.
        startState = new Identifier(com.s.id.IdentifierScope.getDefault(), startName);
        Object[] processingOut = new Object[1];
        decode("", KeyEvent.getDeadChar(0, 0) + 271, true, TextUtils.lastIndexOf("", '0', 0) + 28, View.MeasureSpec.getSize(0) + 9, processingOut);
        String processingName = ((String) processingOut[0]).intern();
        processingState = new Identifier(com.s.id.IdentifierScope.getDefault(), processingName);
        Object[] preparingOut = new Object[1];
        decode("", MotionEvent.axisFromString("") + 271, false, 31 - View.MeasureSpec.getSize(0), Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 2, preparingOut);
        String preparingName = ((String) preparingOut[0]).intern();
        preparingState = new Identifier(com.s.id.IdentifierScope.getDefault(), preparingName);
    }


    /**
     * With guardSeed 1, next is 16, which is even, so the throw is skipped and the start
     * identifier is returned.
     */
    public final Identifier getStartState() {
        int unused = 2 % 2;
        int next = guardSeed + 15;
        guardState = next % 128;
        if (next % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return this.startState;
    }
    /**
     * With guardSeed 1, the first check sees 4 and the second sees 52, both even, so neither throw
     * runs.
     */
    public final Identifier getProcessingState() {
        int unused = 2 % 2;
        int seed = guardSeed;
        int next = seed + 3;
        guardState = next % 128;
        if (next % 2 != 0) {
            super.hashCode();
            throw null;
        }
        Identifier processing = this.processingState;
        seed += 51;
        guardState = seed % 128;
        if (seed % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return processing;
    }
    /**
     * No branch here, so this getter always returns the identifier and leaves guardState at
     * (guardSeed + 37) % 128, which is 38 for seed 1.
     */
    public final Identifier getPreparingState() {
        int unused = 2 % 2;
        int seed = guardSeed;
        int next = seed + 5;
        guardState = next % 128;
        int parity = next % 2;
        Identifier preparing = this.preparingState;
        int after = seed + 37;
        guardState = after % 128;
        int afterParity = after % 2;
        return preparing;
    }

}
