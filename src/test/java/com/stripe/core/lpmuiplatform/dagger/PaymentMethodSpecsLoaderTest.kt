/*
 * Checks that the specs repository fills its state flow from the stream a content provider URI
 * serves, and that the flow stays null when nothing is registered. Loading runs on GlobalScope
 * with the IO dispatcher, so the tests wait on the flow rather than on a call.
 */
package com.stripe.core.lpmuiplatform.dagger

import android.net.Uri
import com.stripe.core.lpmuiplatform.DefaultPaymentMethodSpecsRepository
import com.stripe.logging.terminal.log.LoggerFactory
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The payment method specs are read from the content provider the app declares. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodSpecsLoaderTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new loader and repository, so the tests share no loaded state.
     */
    private fun repository() = DefaultPaymentMethodSpecsRepository(
        SdkPaymentMethodSpecsModule.providePaymentMethodSpecsLoader(GlobalScope, Dispatchers.IO, app.contentResolver, LoggerFactory(), app),
    )

    @Test
    fun theSpecsOfTheProviderAreLoaded() = runBlocking {
        val bytes = "0a03636172".decodeHex().toByteArray()
        val uri = Uri.parse("content://${app.packageName}.paymentmethodspecs")
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        // Nulls are skipped and the wait is capped at five seconds, so a load that never emits
        // fails the test instead of hanging.
        val specs = withTimeout(5_000) { repository().paymentMethodSpecs.filterNotNull().first() }
        // Re-encoding the parsed specs must give back the served bytes.
        assertEquals(bytes.toByteString(), specs.encodeByteString())
    }

    @Test
    fun withoutAProviderThereAreNoSpecs() = runBlocking {
        val repository = repository()
        // A fixed pause lets the background load run first.
        Thread.sleep(300)
        assertNull(repository.paymentMethodSpecs.value)
    }
}
