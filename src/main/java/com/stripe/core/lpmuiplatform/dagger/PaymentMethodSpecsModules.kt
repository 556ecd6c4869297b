/*
 * Provides three interchangeable sources of payment method specs. The embedded and SDK modules
 * each build a PaymentMethodSpecsLoader on a content URI and differ only in its authority; both
 * provide the loader, so a graph can install only one of them. The unsupported module builds no
 * loader and provides a repository whose flow stays null.
 */
package com.stripe.core.lpmuiplatform.dagger

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.stripe.core.lpmuiplatform.PaymentMethodSpecsLoader
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.payserver.lib.lpm_ui_platform.terminal.PaymentMethodSpecs
import com.stripe.transaction.lpmuiplatform.PaymentMethodSpecsRepository
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** On a device that is itself the reader: the specs come from the reader app's provider. */
@Module
class EmbeddedPaymentMethodSpecsModule {
    companion object {
        const val AUTHORITY = "com.stripe.lpmuiplatform.paymentmethodspecs"

        @Provides
        @JvmStatic
        @JvmName("providePaymentMethodSpecsLoader\$core_modules_lpmuiplatform")
        internal fun providePaymentMethodSpecsLoader(
            appScope: CoroutineScope,
            io: CoroutineDispatcher,
            contentResolver: ContentResolver,
            loggerFactory: LoggerFactory,
        ): PaymentMethodSpecsLoader = PaymentMethodSpecsLoader(
            Uri.parse("content://$AUTHORITY"), appScope, io, contentResolver, loggerFactory.create(PaymentMethodSpecsLoader::class),
        )
    }
}

/** In an app: the specs come from the provider the app declares, under its own package name. */
@Module
class SdkPaymentMethodSpecsModule {
    companion object {
        @Provides
        @JvmStatic
        @JvmName("providePaymentMethodSpecsLoader\$core_modules_lpmuiplatform")
        internal fun providePaymentMethodSpecsLoader(
            appScope: CoroutineScope,
            io: CoroutineDispatcher,
            contentResolver: ContentResolver,
            loggerFactory: LoggerFactory,
            context: Context,
        ): PaymentMethodSpecsLoader = PaymentMethodSpecsLoader(
            Uri.parse("content://${context.packageName}.paymentmethodspecs"), appScope, io, contentResolver,
            loggerFactory.create(PaymentMethodSpecsLoader::class),
        )
    }
}

/** Where the reader shows no local payment methods: the specs are never known. */
@Module
class UnsupportedPaymentMethodSpecsModule {
    @Provides
    fun providePaymentMethodSpecsRepository(): PaymentMethodSpecsRepository = object : PaymentMethodSpecsRepository {
        // Nothing sets this flow, so null is the only value collectors get.
        override val paymentMethodSpecs: StateFlow<PaymentMethodSpecs?> = MutableStateFlow(null)
    }
}
