package com.stripe.core.contentprovider

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads one protobuf message from the content provider at [uri], on [io], as soon as it is made,
 * and again each time the provider reports a change when [observeChanges] is set. Until a load
 * succeeds [value] is null; a provider that is missing or fails is logged as an error when the
 * message is [required], else as a warning.
 */
abstract class AbstractProtoContentProviderLoader<T : Any>(
    private val uri: Uri,
    private val appScope: CoroutineScope,
    private val io: CoroutineContext,
    private val contentResolver: ContentResolver,
    private val logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
    private val required: Boolean,
    observeChanges: Boolean,
) {
    private val loaded = MutableStateFlow<T?>(null)

    val value: StateFlow<T?> = loaded

    init {
        appScope.launch { load() }
        if (observeChanges) {
            contentResolver.registerContentObserver(uri, false, object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean) {
                    appScope.launch { load() }
                }
            })
        }
    }

    protected abstract fun decode(inputStream: InputStream): T

    private suspend fun load() = withContext(io) {
        try {
            val stream = contentResolver.openInputStream(uri) ?: throw IOException("no content at $uri")
            loaded.value = stream.use { decode(it) }
        } catch (e: IOException) {
            if (required) logger.e("could not load $uri", e) else logger.w("could not load $uri", "error" to e.message)
        } catch (e: SecurityException) {
            if (required) logger.e("could not load $uri", e) else logger.w("could not load $uri", "error" to e.message)
        }
    }
}
