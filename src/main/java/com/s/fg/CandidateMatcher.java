package com.s.fg;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.contactless.bytes.ByteString;
import com.contactless.cipher.CipherState;
import com.contactless.logging.SdkLogger;
import com.contactless.message.Message;
import com.contactless.outcome.Outcome;
import com.contactless.reflection.MethodCache;
import com.contactless.rules.MessageHandler;
import com.contactless.terminal.Workflow;
import com.contactless.tlv.Candidate;
import com.contactless.tlv.Tag;
import com.contactless.tlv.TagList;
import com.contactless.workflow.SelectionContext;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

/**
 * Matches the candidate list against the card's directory entries and queues every match.
 */
public final class CandidateMatcher implements MessageHandler {

    /** Counters stepped by the string decoder. */
    private static int cipherCounter;
    private static int cipherRound = 1;
    /** Counters stepped along the matching flow. */
    private static int flowCounter;
    private static int flowState = 1;
    /** Key passed to the character transform of the string decoder. */
    private static int cipherKey = -189568577;
    private final SdkLogger sdkKey = SdkLogger.create(
            "ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");
    private final NextCandidateSelector nextSelector;


    /**
     * Instantiate a CandidateMatcher.
     * @param nextSelector the selector of the next queued candidate
     */
    public CandidateMatcher(final NextCandidateSelector nextSelector) {
        this.nextSelector = nextSelector;
    }

    /**
     * Applies the rule on the message.
     * @param message the message
     * @param wf the workflow
     * @param outcome the outcome
     */
    @Override
    public final void handle(
        final Message message,
        final Workflow wf, final Outcome outcome) {

        final SelectionContext context = ((SelectionContext)wf);
        final List responses = context.directoryEntries;

        context.candidateList.forEach(listPurchase -> {
            final int round = flowCounter + 37;
            flowState = round % 128;
            responses.forEach((Consumer<TagList>) card -> {

                final ByteString df_name = context.primaryApp.getValue();
                final Candidate candidate = (Candidate) listPurchase;

                boolean matched = matches(df_name, candidate, card);
                if (matched) {
                    final int step = flowState + 73;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        context.billingInfo.enqueue(candidate, card);
                        throw null;
                    }
                    context.billingInfo.enqueue(candidate, card);
                    final int after = flowState + 21;
                    flowCounter = after % 128;
                }
            });
            final int done = flowState + 105;
            flowCounter = done % 128;
        });
        final int finished = flowCounter + 73;
        final int state = flowState = finished % 128;
        final int next = state + 5;
        flowCounter = next % 128;
        this.nextSelector.handle(message, wf, outcome);
    }

    private boolean matches(final ByteString kernel_aid, final Candidate listPurchase, final TagList card) {
        final int rotation = TextUtils.getOffsetBefore("", 0) + 2;
        final float scrollFriction = ViewConfiguration.getScrollFriction();
        final int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 216;
        final int length = (ViewConfiguration.getTapTimeout() >> 16) + 2;
        final Object[] decoded = new Object[1];
        decode(rotation, offset, length, "\uffff\u0001", false, decoded);
        String aidNeedToMatch = ((String) decoded[0]).intern();

        final ByteString cardAID = listPurchase.getAid();
        final ByteString candaid = card.get(0xFF000001).getValue();
        cardAID.toHex();
        candaid.toHex();
        card.get(0x9C).getValue().toHex();
        kernel_aid.toHex();
        String.valueOf(card.get(0xDF810C));

        boolean sel =
            card.get(0x9C).getValue().matches(kernel_aid)
            && (candaid.toHex().equalsIgnoreCase(cardAID.toHex())
            || (cardAID.length() > candaid.length()
              && cardAID.toHex().startsWith(candaid.toHex())));

        if(sel && card.get(0xDF810C) != null) {
            final int entered = flowState + 57;
            flowCounter = entered % 128;

            final Tag aid = card.get(0xDF810C);

            final byte[] additionalTagData = listPurchase.getExtendedSelection().toBytes();

            resolve: {
                if (additionalTagData != null) {
                    final int checked = flowState + 55;
                    flowCounter = checked % 128;
                    if (additionalTagData.length != 0) {
                        final byte first = additionalTagData[0];
                        if (first != 0 && first != 0x40 || !aid.getValue().toHex().equals(aidNeedToMatch)) {
                            final byte selection = additionalTagData[0];
                            if (selection != 0x02 && selection != 0x42) {
                                if (selection != 0x08) {
                                    final int step = flowCounter + 81;
                                    flowState = step % 128;
                                    if (selection != 0x48) {
                                        aidNeedToMatch = ByteString.ofByte(selection).toHex();
                                        break resolve;
                                    }
                                }
                                // selection types 0x08 and 0x48 compare against a second decoded value
                                final int partialRotation = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 2;
                                final float maxVolume = AudioTrack.getMaxVolume();
                                final int partialOffset = 221 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                final int partialLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 2;
                                final Object[] partial = new Object[1];
                                decode(partialRotation, partialOffset, partialLength, "\u0004\ufffc", true, partial);
                                aidNeedToMatch = ((String) partial[0]).intern();
                            }
                        }
                        break resolve;
                    }
                }
                if (aid.getValue().toHex().equals(aidNeedToMatch)) {
                    final int step = flowState + 107;
                    flowCounter = step % 128;
                } else {
                    aidNeedToMatch = "00";
                }
            }

            ByteString.wrap(additionalTagData).toHex();
            ByteString.copyOf(aid.getValue()).toHex();

            final boolean matched = aid.getValue().toHex().equalsIgnoreCase(aidNeedToMatch);
            final int done = flowCounter + 75;
            flowState = done % 128;
            return matched;
        }

        return false;
    }

    /**
     * Decodes an encoded string and stores it in {@code out[0]}.
     */
    private static void decode(final int rotation, final int offset, final int length, final String encoded,
            final boolean reverse, final Object[] out) {
        try {
            final char[] source;
            if (encoded != null) {
                source = encoded.toCharArray();
                final int step = cipherRound + 41;
                cipherCounter = step % 128;
            } else {
                source = null;
            }
            final CipherState state = new CipherState();
            char[] result = new char[length];
            state.index = 0;
            while (state.index < length) {
                final int step = cipherRound + 67;
                cipherCounter = step % 128;
                state.current = source[state.index];
                result[state.index] = (char) (offset + state.current);
                final int position = state.index;
                final char value = result[position];
                final int key = cipherKey;
                char mixed;
                try {
                    final Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) value;
                    Object transform = MethodCache.lookup(-54472202);
                    if (transform == null) {
                        transform = MethodCache.resolve(32785 - (ViewConfiguration.getTapTimeout() >> 16),
                                17 - TextUtils.indexOf("", ""), (char) View.getDefaultSize(0, 0), 332044369, false, "c",
                                new Class[]{int.class, int.class});
                    }
                    mixed = (Character) ((Method) transform).invoke(null, args);
                } catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                result[position] = mixed;
                try {
                    final Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object advance = MethodCache.lookup(-1365707545);
                    if (advance == null) {
                        final int base = 34591 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        final float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        advance = MethodCache.resolve(base,
                                (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 17,
                                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 31778), 1100135744, false,
                                "d", new Class[]{Object.class, Object.class});
                    }
                    ((Method) advance).invoke(null, args);
                } catch (Throwable e) {
                    final Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            if (rotation > 0) {
                final int step = cipherCounter + 119;
                cipherRound = step % 128;
                state.shift = rotation;
                final char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - state.shift, state.shift);
                System.arraycopy(copy, state.shift, result, 0, length - state.shift);
            }
            if (reverse) {
                final int step = cipherCounter + 95;
                cipherRound = step % 128;
                final char[] reversed = new char[length];
                state.index = 0;
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1];
                    try {
                        final Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object advance = MethodCache.lookup(-1365707545);
                        if (advance == null) {
                            final int base = 34591 - KeyEvent.normalizeMetaState(0);
                            final long elapsed = SystemClock.elapsedRealtimeNanos();
                            advance = MethodCache.resolve(base,
                                    18 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1),
                                    (char) (ExpandableListView.getPackedPositionGroup(0L) + 31778), 1100135744,
                                    false, "d", new Class[]{Object.class, Object.class});
                        }
                        ((Method) advance).invoke(null, args);
                    } catch (Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                result = reversed;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
