/*
 * Turns a contactless transaction request into a sequence of messages sent over the terminal
 * channel. handle stores the request, processor, listener and session in fields, then either calls
 * the subclass's handleDirect or takes the builder path. On the builder path it fetches the
 * process and completion builders from the shared BuilderRegistry and uses the card session's
 * start outcome, through OutcomeSwitchMap.SWITCH_MAP, to choose one of three branches. Every
 * branch reports a status to the error listener and ends by sending a completion message. A
 * missing builder raises a SecurityException, and every Throwable leaves unchecked through
 * sneakyThrow.
 */
package com.s.fs;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.reader.builder.CompletionMessageBuilder;
import com.reader.builder.OutcomeMessageBuilder;
import com.reader.builder.ProcessMessageBuilder;
import com.s.eh.SboxUtil;
import com.reader.config.OutcomeConfig;
import com.reader.context.ContactlessProcessor;
import com.reader.handler.TransactionHandler;
import com.reader.key.BuilderKey;
import com.reader.listener.ErrorListener;
import com.reader.logging.Logger;
import com.reader.message.Extras;
import com.reader.message.Message;
import com.reader.message.MessageBuilder;
import com.reader.outcome.OutcomeType;
import com.reader.registry.BuilderRegistry;
import com.reader.registry.RegisteredBuilder;
import com.reader.runtime.MethodCache;
import com.reader.session.Session;
import com.s.gk.StatusAction;
import com.gardatia.tags.CardSession;
import com.gardatia.tags.PurchaseCache;
import com.reader.terminal.MessageChannel;
import com.reader.terminal.Processor;

import java.lang.reflect.Method;

/**
 * Subclasses only supply handleDirect; handle is final, so the builder-driven path is the same for
 * every subclass.
 */
public abstract class AbstractTransactionProcessor implements TransactionHandler {

    /**
     * Every message goes through this channel, and it also supplies the session; it is set once,
     * in the constructor.
     */
    public MessageChannel terminal;
    /**
     * Replaced on each handle call by a cast of the Processor argument, so a processor of another
     * type fails with ClassCastException before anything is sent.
     */
    public ContactlessProcessor processor;
    /**
     * Holds the request of the latest handle call so that handleDirect, which takes no arguments,
     * can read it.
     */
    protected Message request;
    public ErrorListener errorListener;
    /**
     * Refreshed from the terminal at the start of every handle call rather than cached across
     * calls.
     */
    protected Session session;
    /**
     * The tag includes the runtime subclass's simple name, so each subclass logs under its own
     * name.
     */
    protected Logger logger = Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    public AbstractTransactionProcessor(MessageChannel terminal) {
        this.terminal = terminal;
    }


    /**
     * Runs in place of the builder path when the request's StatusAction has isDirect set; request,
     * processor, errorListener and session are already assigned for the current call when it runs.
     */
    public abstract void handleDirect();

    @Override
    public final void handle(Message request, Processor processor, ErrorListener errorListener) {
        // The whole body sits in one try so that any Throwable, checked or not, can leave through
        // sneakyThrow without a throws clause.
        try {
            // These fields are assigned before the direct check, because handleDirect and dispatch
            // read them instead of taking parameters.
            this.request = request;
            this.processor = (ContactlessProcessor) processor;
            this.errorListener = errorListener;

            this.session = (Session) this.terminal.getSession();

            // getStatus must return a StatusAction, or the cast throws before any builder is
            // looked up.
            if (((StatusAction) request.getStatus()).isDirect) {
                this.handleDirect();
                return;
            }

            BuilderKey processKey = this.processor.builderKeys.processBuilder();
            Throwable error;
            // The labelled block gathers the failure paths: a failing reflective step stores its
            // Throwable in error and breaks out to the unwrap-and-rethrow code after the block,
            // while the normal branches return from inside it.
            lookup: {
                // Without a registered process builder a SecurityException is built reflectively
                // and thrown. If building it fails, that failure takes the error route instead.
                if (!BuilderRegistry.BUILDERS.containsKey(processKey)) {
                    Throwable incident;
                    try {
                        Object[] args = {"Security Incident : Failed to build ProcessMessageBuilder."};
                        incident = (Throwable) SecurityException.class.getDeclaredConstructor(String.class).newInstance(args);
                    } catch (Throwable e) {
                        error = e;
                        break lookup;
                    }
                    // Thrown directly rather than through break, so it reaches the outer catch as
                    // it is, without cause unwrapping.
                    throw incident;
                }
                ProcessMessageBuilder processBuilder = (ProcessMessageBuilder) (RegisteredBuilder) BuilderRegistry.BUILDERS.get(processKey);
                BuilderKey completionKey = this.processor.builderKeys.completionBuilder();
                // The completion builder is checked before the switch because every branch ends by
                // sending its message.
                if (!BuilderRegistry.BUILDERS.containsKey(completionKey)) {
                    Throwable incident;
                    try {
                        Object[] args = {"Security Incident : Failed to build ProcessMessageBuilder."};
                        incident = (Throwable) SecurityException.class.getDeclaredConstructor(String.class).newInstance(args);
                    } catch (Throwable e) {
                        error = e;
                        break lookup;
                    }
                    throw incident;
                }
                CompletionMessageBuilder completionBuilder = (CompletionMessageBuilder) (RegisteredBuilder) BuilderRegistry.BUILDERS.get(completionKey);
                // The same PurchaseCache from the request status is passed to dispatch and to
                // process, so the prepared and processed messages read the same tags.
                PurchaseCache tags = ((StatusAction) this.request.getStatus()).tags;
                // The card session is stored in the tags under a fixed integer key; a value of
                // another type makes the cast throw.
                CardSession cardSession = (CardSession) tags.get(14647593);
                // The table is filled by OutcomeSwitchMap's static initializer: 1 for
                // OutcomeType.B, 2 for OutcomeType.C, and 0 everywhere else, so every other
                // outcome takes the default branch.
                int[] switchMap = OutcomeSwitchMap.SWITCH_MAP;
                OutcomeType outcomeType = cardSession.getStart();
                int index;
                try {
                    // the switch index comes from an enum method resolved by an encoded name
                    int length = 7 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    // decryptString keeps only the first length chars of its output, so length
                    // must not exceed twice the number of encoded ints or the String constructor
                    // throws.
                    int[] encoded = {};
                    Object[] out = new Object[1];
                    decryptString(length, encoded, out);
                    // With null parameter types getMethod finds a public no-argument Enum method
                    // by name. Invoking it on outcomeType yields the Integer that indexes
                    // switchMap.
                    index = (Integer) Enum.class.getMethod((String) out[0], null).invoke(outcomeType, null);
                } catch (Throwable e) {
                    error = e;
                    break lookup;
                }
                Message message;
                // Example: if the start outcome is OutcomeType.C, its entry in SWITCH_MAP is 2, so
                // case 2 runs; an outcome with no entry set reads 0 and falls to default.
                switch (switchMap[index]) {
                    case 1: {
                        // The prepared message goes out before the outcome builder is checked, so
                        // if the builder is missing, the prepared message has already been sent
                        // when the SecurityException is thrown.
                        this.dispatch(processBuilder, tags);
                        BuilderKey outcomeKey = this.processor.builderKeys.outcomeBuilder();
                        if (BuilderRegistry.BUILDERS.containsKey(outcomeKey)) {
                            OutcomeMessageBuilder outcomeBuilder = (OutcomeMessageBuilder) (RegisteredBuilder) BuilderRegistry.BUILDERS.get(outcomeKey);
                            // The outcome message is built from the current message key and the
                            // processor's primary data.
                            this.terminal.send(outcomeBuilder.create(this.processor.builderKeys.messageKey(), this.processor.data.primary()));
                            String label = this.errorListener.getState().details.label;
                            // The afterOutcomeB status is reported after the outcome message and
                            // before the completion message.
                            this.errorListener.report(this.processor.statuses.afterOutcomeB());
                            message = completionBuilder.build(this.processor.builderKeys.messageKey());
                            this.terminal.send(message);
                            return;
                        }
                        Throwable incident;
                        try {
                            Object[] args = {"Security Incident : Failed to build ProcessMessageBuilder."};
                            incident = (Throwable) SecurityException.class.getDeclaredConstructor(String.class)
                                    .newInstance(args);
                        } catch (Throwable e) {
                            error = e;
                            // A plain break leaves only the switch; control then falls out of the
                            // labelled block into the rethrow code with error set.
                            break;
                        }
                        throw incident;
                    }
                    case 2: {
                        this.dispatch(processBuilder, tags);
                        // In this branch the registry entry is an OutcomeConfig rather than a
                        // builder, and its template is used to build the outcome message.
                        BuilderKey configKey = this.processor.builderKeys.outcomeConfig();
                        if (BuilderRegistry.BUILDERS.containsKey(configKey)) {
                            OutcomeConfig config = (OutcomeConfig) (RegisteredBuilder) BuilderRegistry.BUILDERS.get(configKey);
                            BuilderKey messageKey = this.processor.builderKeys.messageKey();
                            // The outcome message is assembled field by field: the config
                            // template's payload, the current message key, the config parameters
                            // and a fresh, empty Extras.
                            MessageBuilder builder = new MessageBuilder();
                            builder.payload = config.template.build();
                            builder.key = messageKey;
                            builder.parameters = config.parameters;
                            builder.extras = new Extras();
                            Message outcome = builder.build();
                            this.terminal.send(outcome);
                            // The afterOutcomeC status is reported only after the outcome message
                            // has been sent.
                            this.errorListener.report(this.processor.statuses.afterOutcomeC());
                            message = completionBuilder.build(this.processor.builderKeys.messageKey());
                            this.terminal.send(message);
                            return;
                        }
                        Throwable incident;
                        try {
                            Object[] args = {"Security Incident : Failed to build ProcessMessageBuilder."};
                            incident = (Throwable) SecurityException.class.getDeclaredConstructor(String.class)
                                    .newInstance(args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                        throw incident;
                    }
                    default: {
                        // The default branch has no separate prepare step: process builds a single
                        // message from the tags, and it is sent before the afterProcessing status
                        // and the completion message.
                        Message processed = processBuilder.process(this.processor.builderKeys.messageKey(), tags);
                        this.terminal.send(processed);
                        this.errorListener.report(this.processor.statuses.afterProcessing());
                        message = completionBuilder.build(this.processor.builderKeys.messageKey());
                        this.terminal.send(message);
                        return;
                    }
                }
            }
            // This is reached only through a break with error set. Exactly one level of cause is
            // unwrapped, and an error with no cause is rethrown unchanged.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw statement.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds the prepared message from the given cache under the current message key and sends it
     * at once. It reads this.processor, so it is valid only after handle has set that field.
     */
    private void dispatch(ProcessMessageBuilder processMessageBuilder, PurchaseCache cardSession) {
        Message message = processMessageBuilder.prepare(this.processor.builderKeys.messageKey(), cardSession);
        this.terminal.send(message);
    }

    static {
        // keys is set to an empty array here, before any call to decryptString can read it;
        // assigning a field declared further down the class is legal in a static initializer.
        keys = new int[]{};
    }

    /**
     * Supplies both key schedules in decryptString; each entry is passed through a reflectively
     * loaded method before use.
     */
    private static int[] keys;

    // Feistel-style decoding of packed char pairs into a string of the given length
    private static void decryptString(int length, int[] encoded, Object[] out) {
        // The decoded string is written into out[0] rather than returned, so out needs at least
        // one slot.
        try {
            SboxUtil state = new SboxUtil();
            char[] block = new char[4];
            char[] chars = new char[encoded.length * 2];
            int[] key1 = keys;
            Throwable error;
            decrypt: {
                // Each entry of keys is mapped through a method fetched from MethodCache by id. On
                // a cache miss, load is called with arguments computed from platform calls at run
                // time.
                if (key1 != null) {
                    int count = key1.length;
                    int[] decodedKey = new int[count];
                    for (int i = 0; i < count; i++) {
                        int value = key1[i];
                        int result;
                        try {
                            Object[] args = {value};
                            Object method = MethodCache.get(-844574050);
                            if (method == null) {
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = MethodCache.load(54889
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                        26 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16), 581081913, false, "",
                                        new Class[]{int.class});
                            }
                            // Any failure of this call, or a non-Integer result, breaks out of the
                            // decrypt block with error set.
                            result = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decrypt;
                        }
                        decodedKey[i] = result;
                    }
                    // The decoded copy replaces key1; only its length is used below, to size key2.
                    key1 = decodedKey;
                }

                int count = key1.length;
                int[] key2 = new int[count];
                // keys is decoded a second time, independently, and these results are what key2
                // receives.
                int[] source = keys;
                if (source != null) {
                    int sourceCount = source.length;
                    int[] decodedKeys = new int[sourceCount];
                    for (int i2 = 0; i2 < sourceCount; i2++) {
                        int value = source[i2];
                        int result;
                        try {
                            Object[] args = {value};
                            Object method = MethodCache.get(-844574050);
                            if (method == null) {
                                method = MethodCache.load(TextUtils.indexOf("", '0') + 54889,
                                        MotionEvent.axisFromString("") + 27, (char) TextUtils.indexOf("", ""),
                                        581081913, false, "", new Class[]{int.class});
                            }
                            result = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decrypt;
                        }
                        decodedKeys[i2] = result;
                    }
                    source = decodedKeys;
                }

                // key2 is a separate copy, so the reverseKeys calls below never touch source.
                System.arraycopy(source, 0, key2, 0, count);

                // index counts ints of encoded; apart from this reset it is changed only by the
                // reflective call at the end of each block.
                state.index = 0;
                rounds: while (true) {
                    if (state.index < encoded.length) {
                        // Each pair of ints is split into four 16-bit chars, high half first: for
                        // example 0x00410042 becomes block[0] = 0x0041 and block[1] = 0x0042.
                        block[0] = (char) (encoded[state.index] >> 16);
                        block[1] = (char) encoded[state.index];
                        block[2] = (char) (encoded[state.index + 1] >> 16);
                        block[3] = (char) encoded[state.index + 1];
                        // Chars are unsigned, so this restores the original int exactly: 0x0041 <<
                        // 16 plus 0x0042 gives 0x00410042.
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // key2 goes through reverseKeys before the rounds and again after the
                        // output words are formed.
                        SboxUtil.reverseKeys(key2);

                        // The 16 rounds use key2[0] to key2[15], and key2[16] and key2[17] are
                        // used afterwards, so key2 needs at least 18 entries.
                        for (int j1 = 0; j1 < 16; j1++) {
                            // In each round the left word is keyed, substituted and mixed with the
                            // state by a reflective call. The old right word then becomes left and
                            // the mixed value becomes right.
                            state.left ^= key2[j1];
                            int substituted = SboxUtil.substitute(state.left);
                            int mixed;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = substituted;
                                args[0] = state;
                                Object method = MethodCache.get(977547341);
                                if (method == null) {
                                    method = MethodCache.load(34161 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                            34 - TextUtils.getTrimmedLength(""),
                                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), -716277270, false,
                                            "", new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                mixed = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break rounds;
                            }
                            state.left = state.right;
                            state.right = mixed;
                        }
                        // This swap cancels the exchange made by the last round before the two
                        // final key words are XORed in.
                        int tmp = state.left;
                        state.left = state.right;
                        state.right = tmp;
                        state.right ^= key2[16];
                        state.left ^= key2[17];
                        int leftWord = state.left;
                        int rightWord = state.right;
                        // Only the low 16 bits survive each char cast, so >>> and >> would give
                        // the same high halves here.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) leftWord;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) rightWord;
                        SboxUtil.reverseKeys(key2);
                        // The four chars of a block go into consecutive slots starting at twice
                        // the current index.
                        chars[state.index * 2] = block[0];
                        chars[state.index * 2 + 1] = block[1];
                        chars[state.index * 2 + 2] = block[2];
                        chars[state.index * 2 + 3] = block[3];
                        // advances the block index
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.get(200611189);
                            if (method == null) {
                                method = MethodCache.load((ViewConfiguration.getWindowTouchSlop() >> 8) + 74298,
                                        31 - TextUtils.indexOf("", "", 0), (char) Drawable.resolveOpacity(0, 0),
                                        -453026606, false, "", new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            // continue re-tests the index against encoded.length; once the test
                            // fails, the string is built and returned.
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            // This break leaves the while loop, and with it the decrypt block, so
                            // control reaches the rethrow code with error set.
                            break;
                        }
                    }
                    // Reached once all blocks are decoded; only the first length chars form the
                    // string.
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // One level of cause is unwrapped, as in handle, so a reflective wrapper is not what
            // the caller sees.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
