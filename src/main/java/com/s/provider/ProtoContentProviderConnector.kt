package com.s.provider

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.codec.CodecState
import com.s.reflect.MethodCache
import com.squareup.wire.Message
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * A connector for inserting messages of a concrete type into a content provider.
 *
 * @param T The type of the messages that can be inserted.
 * @param context The [Context] in which the connector is used.
 * @param workContext The [CoroutineContext] in which message insertion runs.
 * @param endpoint The provider endpoint that receives the encoded messages.
 */

class ProtoContentProviderConnector<T : Message<T, *>>(

    private val context: Context,

    private val workContext: CoroutineContext,

    private val endpoint: ProtoProviderEndpoint

) {

    /**
     * Inserts a [message] into the content provider and notifies observers of the configured uri.
     *
     * @param message The message to be inserted.
     *
     * @return `true` if the insert operation succeeded and `false` otherwise.
     */
    suspend fun insert(message: T): Boolean = try {
        // Encoding and insertion run on workContext; notifyChange below runs after returning to
        // the caller's context.
        withContext(workContext) {
            val bytes: ByteArray
            try {
                val out = arrayOfNulls<Any>(1)
                unscramble(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1,
                    TextUtils.lastIndexOf("", '0') + 235,
                    -16777210 - Color.rgb(0, 0, 0),
                    "\ufffe\ufffe\ufffd\b\ufffc\u0007",
                    true,
                    out
                )
                // The encoding method of Message is looked up reflectively by its unscrambled name.
                bytes = Message::class.java.getMethod(out[0] as String).invoke(message) as ByteArray
            } catch (e: Throwable) {
                // Unwraps the reflective invocation's wrapper so the outer catch receives the
                // underlying failure; any failure here ends in false.
                throw e.cause ?: e
            }
            insertBytes(endpoint, bytes)
        }
        // Observers are notified only after insertBytes returned without throwing.
        context.contentResolver.notifyChange(endpoint.config.uri, null)
        true

    } catch (t: Throwable) {

        // A coroutine CancellationException is rethrown; every other Throwable is turned into false.
        if (t is CancellationException) throw t
        false

    }

    private companion object {
        /**
         * Passed to the character-mapping helper as its second argument for every character.
         */
        private var decodeKey = -189568620

        // Unscrambles encoded into out[0]; character mapping and index stepping go through cached reflective helpers.
        private fun unscramble(shift: Int, base: Int, length: Int, encoded: String?, reverse: Boolean, out: Array<Any?>) {
            // With a null encoded and length above zero, source!! throws; length must not exceed
            // the encoded string's length.
            val source = encoded?.toCharArray()
            val state = CodecState()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = source!![state.index]
                // Each source character is first offset by base, then replaced by the mapping
                // helper below.
                decoded[state.index] = (base + state.current.code).toChar()
                val position = state.index
                val c = decoded[position]
                val key = decodeKey
                val mapped: Char
                try {
                    var method: Any? = MethodCache.cached(-54472202)
                    if (method == null) {
                        val alpha = Color.argb(0, 0, 0, 0) + 32785
                        val size = 17 - View.combineMeasuredStates(0, 0)
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        method = MethodCache.lookup(
                            alpha, size,
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                            332044369, false, "c",
                            arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    mapped = (method as Method).invoke(null, c.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[position] = mapped
                try {
                    // Nothing else in this loop changes state.index, so this call must advance it
                    // or the loop never ends.
                    var method: Any? = MethodCache.cached(-1365707545)
                    if (method == null) {
                        val type = ExpandableListView.getPackedPositionType(0L) + 34591
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = MethodCache.lookup(
                            type,
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 16,
                            (31777 - Process.getGidForName("")).toChar(), 1100135744,
                            false, "d", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by shift, e.g. length 6, shift 2 turns "abcdef" into "cdefab"; a shift
            // above length makes arraycopy throw.
            if (shift > 0) {
                state.offset = shift
                val temp = CharArray(length)
                System.arraycopy(decoded, 0, temp, 0, length)
                System.arraycopy(temp, 0, decoded, length - state.offset, state.offset)
                System.arraycopy(temp, state.offset, decoded, 0, length - state.offset)
            }
            // Reversal follows the rotation, e.g. "cdefab" becomes "bafedc".
            if (reverse) {
                val temp = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    temp[state.index] = decoded[length - state.index - 1]
                    // As in the first loop, only this call can advance state.index.
                    try {
                        var method: Any? = MethodCache.cached(-1365707545)
                        if (method == null) {
                            method = MethodCache.lookup(
                                KeyEvent.normalizeMetaState(0) + 34591,
                                16 - TextUtils.indexOf("", '0', 0, 0),
                                (31778 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                                1100135744, false, "d",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                decoded = temp
            }
            // The result goes back through out[0] rather than a return value.
            out[0] = String(decoded)
        }
    }
}
