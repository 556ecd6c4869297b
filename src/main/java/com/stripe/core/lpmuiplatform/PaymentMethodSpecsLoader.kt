/*
 * Fills in the one step the base content-provider loader leaves to subclasses, which is turning
 * the raw stream into a PaymentMethodSpecs message through its generated adapter.
 */
package com.stripe.core.lpmuiplatform

import android.content.ContentResolver
import android.net.Uri
import com.stripe.core.contentprovider.AbstractProtoContentProviderLoader
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * This loader loads a [PaymentMethodSpecs] from a ContentProvider.
 * Please see the base class [AbstractProtoContentProviderLoader] for details on the loader's
 * behavior.
 */
internal class PaymentMethodSpecsLoader(
    uri: Uri,
    appScope: CoroutineScope,
    io: CoroutineContext,
    contentResolver: ContentResolver,
    logger: SimpleLogger<ApplicationTrace, ApplicationTraceResult>
) : AbstractProtoContentProviderLoader<PaymentMethodSpecs>(
        uri,
        appScope,
        io,
        contentResolver,
        logger,
        false,
        true
    ) {
    /**
     * Any exception raised while decoding passes straight up to the caller, since nothing here
     * catches it.
     */
    override fun decode(inputStream: InputStream): PaymentMethodSpecs {
        // The adapter reads the stream to its end as a single message, so the stream must hold
        // exactly one encoded PaymentMethodSpecs.
        return PaymentMethodSpecs.ADAPTER.decode(inputStream)
    }
}
