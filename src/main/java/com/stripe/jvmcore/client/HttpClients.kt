package com.stripe.jvmcore.client

import com.stripe.jvmcore.featureflag.ReaderFeatureFlagsProvider
import okhttp3.OkHttpClient
import okhttp3.Request

/** The HTTP client of the SDK's uploads to cloud storage. Nothing in the SDK uploads there yet. */
class AwsOkHttpClientProvider(val client: OkHttpClient)

/** Whether a request's body is sent compressed. Nothing in the SDK compresses requests yet. */
interface RequestCompressionDecider

/**
 * The compression decision as the reader's feature flags set it. No flag of the reader's turns
 * compression on yet, so it holds the flags only.
 */
@Suppress("UNUSED_PARAMETER")
class FlaggedRequestCompressionDecider(readerFeatureFlagsProvider: ReaderFeatureFlagsProvider) : RequestCompressionDecider

/** Told of each request body compressed, or that failed to compress. */
interface RequestCompressionObserver {
    fun onRequestCompressed(request: Request, originalBytes: Long, compressedBytes: Long)

    fun onRequestCompressionFailed(request: Request, originalBytes: Long, compressedBytes: Long, throwable: Throwable)
}
