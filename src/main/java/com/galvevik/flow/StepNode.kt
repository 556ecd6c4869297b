/*
 * Runs a transaction's steps as a tree of nodes, where each node wraps one step, the data its
 * resolver produces and a link to the node that launched it. start begins a node's step unless the
 * context is cancelled. A child launched from a node shares that node's context, dispatcher,
 * callbacks and reporter. When a child completes it calls advance on its parent, which either
 * completes the parent in turn or lets its step proceed. execute runs work on the dispatcher and
 * routes failures to the caller's handler, a try-again outcome or a failure UI request.
 */
package com.galvevik.flow

import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.galvevik.codec.DecoderState
import com.galvevik.context.TransactionCallbacks
import com.galvevik.context.TransactionContext
import com.s.errors.WrappedException
import com.galvevik.exception.SdkException
import com.galvevik.reflect.MethodCache
import com.galvevik.steps.Step
import com.galvevik.tasks.Dispatcher
import com.galvevik.tasks.Job
import com.galvevik.util.createLazy
import java.lang.reflect.Method
import java.util.concurrent.CancellationException

/**
 * The constructor is private so only the root constructor and launch create nodes. Members of the
 * three delegated interfaces are forwarded to callbacks, context and reporter.
 */
internal class StepNode<Data> private constructor(
    private val resolver: Resolver<Data>,
    private val step: Step<in StepNode<Data>>,
    private val parent: StepNode<*>?,
    private val context: TransactionContext,
    private val dispatcher: Dispatcher,
    private val callbacks: TransactionCallbacks,
    private val reporter: OutcomeReporter
) : TransactionCallbacks by callbacks, TransactionContext by context,
    OutcomeReporter by reporter {

    /**
     * These three constants are only read in the last XOR of decode, each folded with the same
     * long mask.
     */
    private companion object {
        const val DECODE_LONG_KEY: Long = -6110743822669960665L
        const val DECODE_INT_KEY: Int = -1795827525
        const val DECODE_CHAR_KEY: Char = '\uD8BB'

        /** Decodes an obfuscated string through reflectively resolved helpers; the result is stored in out[0]. */
        private fun decode(shift: Int, seed: String, mask: Char, cipher: String, table: String, out: Array<Any?>) {
            // The seed and table are copied into working buffers because the loop overwrites
            // entries of both on every round.
            val tableChars = table.toCharArray()
            val cipherChars = cipher.toCharArray()
            val seedChars = seed.toCharArray()
            val state = DecoderState()
            val keys = CharArray(seedChars.size)
            val rounds = CharArray(tableChars.size)
            System.arraycopy(seedChars, 0, keys, 0, seedChars.size)
            System.arraycopy(tableChars, 0, rounds, 0, tableChars.size)
            // Mixing mask into keys[0] and shift into rounds[2] makes the output depend on these
            // two arguments as well as on the three strings.
            keys[0] = (keys[0].code xor mask.code).toChar()
            rounds[2] = (rounds[2].code + shift).toChar()
            val result = CharArray(cipherChars.size)
            state.index = 0
            // Each round produces one output char for the cipher char at state.index. The index is
            // advanced only at the end of the round, so the helpers called inside the round all
            // see the same position.
            while (state.index < cipherChars.size) {
                val position = try {
                    // Each helper is fetched from MethodCache by id and loaded on a miss.
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // the catch rethrows its cause to surface the helper's own error.
                    val method = MethodCache.lookup(-25772443)
                        ?: MethodCache.load(
                            68409 - (ViewConfiguration.getEdgeSlop() shr 16),
                            (android.os.Process.myTid() shr 22) + 19,
                            TextUtils.indexOf("", "", 0, 0).toChar(),
                            293402562, false, "", arrayOf<Class<*>>(Any::class.java)
                        )
                    (method as Method).invoke(null, state) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val slot = try {
                    val method = MethodCache.lookup(397636448)
                        ?: MethodCache.load(
                            86028 - Gravity.getAbsoluteGravity(0, 0),
                            18 - TextUtils.getOffsetBefore("", 0),
                            (55990 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                            -122078521, false, "", arrayOf<Class<*>>(Any::class.java)
                        )
                    (method as Method).invoke(null, state) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // The key index cycles through the first four entries: at index 5 this reads
                // keys[1].
                val product = keys[state.index % 4].code * 32718
                val roundChar = rounds[position]
                // This helper receives the state together with product and the round char, and its
                // return value is ignored.
                try {
                    val method = MethodCache.lookup(-59039555)
                        ?: MethodCache.load(
                            View.combineMeasuredStates(0, 0) + 75370,
                            18 - android.os.Process.getGidForName(""),
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            326199578, false, "",
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                        )
                    (method as Method).invoke(null, state, product, roundChar.code)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // Unlike product, this multiplies the key at the slot chosen by the second helper.
                val mixedProduct = keys[slot].code * 32718
                val mixedChar = rounds[position]
                val nextChar = try {
                    val method = MethodCache.lookup(-1919372647)
                        ?: MethodCache.load(
                            (ViewConfiguration.getScrollBarSize() shr 8) + 68696,
                            TextUtils.indexOf("", "", 0, 0) + 29,
                            (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            1653799742, false, "",
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    (method as Method).invoke(null, mixedProduct, mixedChar.code) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // Both buffers are written at slot before the output char is built, so the XOR
                // below reads the new keys[slot] taken from state.key, and later rounds see the
                // new round char.
                rounds[slot] = nextChar
                keys[slot] = state.key
                val index = state.index
                val cipherChar = cipherChars[state.index]
                // The int and char constants are XORed with the mask and narrowed to Int or Char
                // before widening again, so only their low bits reach the result. The sum is then
                // narrowed to one Char.
                result[index] = (keys[slot].code.toLong() xor cipherChar.code.toLong() xor
                    (DECODE_LONG_KEY xor 0x1308a36794f5d8bbL) xor
                    (DECODE_INT_KEY.toLong() xor 0x1308a36794f5d8bbL).toInt().toLong() xor
                    (DECODE_CHAR_KEY.code.toLong() xor 0x1308a36794f5d8bbL).toInt().toChar().code.toLong()
                    ).toInt().toChar()
                state.index++
            }
            // The function returns Unit, so callers read the decoded text from out[0].
            out[0] = String(result)
        }
    }

    /**
     * Builds a root node with no parent and a new OutcomeHandler built from the same context and
     * callbacks. Every descendant reuses this reporter.
     */
    internal constructor(
        resolver: Resolver<Data>,
        step: Step<in StepNode<Data>>,
        context: TransactionContext,
        dispatcher: Dispatcher,
        callbacks: TransactionCallbacks
    ) : this(
        resolver = resolver,
        step = step,
        parent = null,
        context = context,
        dispatcher = dispatcher,
        callbacks = callbacks,
        reporter = OutcomeHandler(context, callbacks)
    )

    /**
     * The resolver runs with this node as its argument, and that call is deferred until data()
     * first reads the value.
     */
    private val lazyData = createLazy { resolver.resolve(this) }

    /**
     * The child gets this node as its parent and is started at once, so its step may begin before
     * launch returns.
     */
    fun <T> launch(resolver: Resolver<T>, step: Step<in StepNode<T>>) {
        StepNode(resolver, step, this, context, dispatcher, callbacks, reporter).start()
    }

    /**
     * Runs contextStep as a child node whose resolver is a new SequenceIds.
     */
    override fun runStep(contextStep: ContextStep<TransactionContext>) {
        val messenger = SequenceIds()
        launch(messenger, contextStep)
    }

    fun start() {
        // A cancelled context means the step never begins, so this node never completes and never
        // advances its parent.
        if (context.isCancelled()) return
        step.begin(this)
    }

    /**
     * end runs before the parent is advanced. A root node has no parent, so the upward chain stops
     * there.
     */
    fun complete() {
        step.end()
        parent?.advance()
    }

    /**
     * Reached when a child completes. A finished step completes this node, which can cascade up
     * through every finished ancestor.
     */
    fun advance() {
        if (context.isCancelled()) return
        if (step.isDone()) complete() else step.proceed(this)
    }

    fun scheduleDelayed(delay: Long, action: () -> Unit): Job<Unit> {
        // The submitted task does nothing, and action is passed as the result callback, so action
        // runs once the delayed job delivers its result. The job is returned to the caller.
        return dispatcher.getJob(delay).also { job ->
            job.submit({}, {
                action()
            })
        }
    }

    fun <R> execute(
        task: () -> R,
        onResult: ((R) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        // Wrapped errors are reported unless cancelled; other errors go to onError or a regular try-again outcome.
        dispatcher.getJob().submit(task, onResult) { error ->
            val details: Any? = if (error is SdkException) {
                // For an SdkException, a no-arg Throwable method whose name comes from decode is
                // invoked on the error. Its mask is the sign of complexToFraction mapped to 1, 0
                // or -1.
                try {
                    val shift = android.os.Process.myTid() shr 22
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val mask = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar()
                    val name = arrayOfNulls<Any>(1)
                    decode(shift, "", mask, "", "", name)
                    Throwable::class.java.getMethod(name[0] as String).invoke(error)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            } else {
                // For other errors, a first reflected method is invoked on the error, and the
                // error itself is used when that returns null. A second reflected method on that
                // throwable must return an array, whose elements are joined with no separator.
                val frames = try {
                    val elapsed = SystemClock.elapsedRealtime()
                    val shift = 1 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                    val mask = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                    val name = arrayOfNulls<Any>(1)
                    decode(shift, "", mask, "", "", name)
                    val nested = Throwable::class.java.getMethod(name[0] as String).invoke(error)
                    val source = nested ?: error
                    val listShift = View.MeasureSpec.makeMeasureSpec(0, 0) - 1753598477
                    val listMask = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 30596).toChar()
                    val listName = arrayOfNulls<Any>(1)
                    decode(listShift, "", listMask, "", "", listName)
                    Throwable::class.java.getMethod(listName[0] as String).invoke(source) as Array<*>
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                frames.joinToString("")
            }
            arrayOfNulls<Any>(1)[0] = details
            if (error !is WrappedException) {
                if (onError == null) {
                    display(TryAgainOutcomeType.REGULAR)
                } else {
                    onError(error)
                }
            } else {
                // Cancellation is checked on the value a reflected method returns for the wrapper,
                // not on the wrapper itself, so only that inner value decides whether FAILURE is
                // requested.
                val cause = try {
                    val shift = TextUtils.lastIndexOf("", '0', 0) + 1
                    val mask = (ViewConfiguration.getTapTimeout() shr 16).toChar()
                    val name = arrayOfNulls<Any>(1)
                    decode(shift, "", mask, "", "", name)
                    Throwable::class.java.getMethod(name[0] as String).invoke(error)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                if (cause !is CancellationException) {
                    requestUi(ModeType.FAILURE)
                }
            }
        }
    }

    /**
     * Returns the lazily resolved data, so the resolver first runs on the first call here.
     */
    fun data(): Data {
        return lazyData.value
    }
}
