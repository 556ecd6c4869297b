/*
 * Decides whether this device may read cards, running its checks in a fixed order and stopping at
 * the first failure: Android version, root, 64-bit ABI, then key generation. run executes the
 * check in appScope, so the check still finishes if the awaiting caller is cancelled. Every run
 * logs whether it passed and the failure message, and returns the failure or null.
 */
package com.stripe.cots.common.compatibility

import android.content.Context
import android.os.Build
import com.scottyab.rootbeer.RootBeer
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The device checks a card is read behind: Android version, no root, a 64-bit processor and a
 * hardware-backed key store.
 */
class PreFlightChecks(
    private val applicationContext: Context,
    private val appScope: CoroutineScope,
    private val rootBeer: RootBeer,
    private val sdkInt: Int,
    private val supportedAbis: List<String>,
    private val keyGenerator: PreFlightKeyGenerator,
    private val log: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) {
    /** [failure] is null when every check passed. */
    class Result(val failure: Failure?)

    /**
     * androidVersionTooOld is true only for the Android version failure.
     */
    class Failure(val androidVersionTooOld: Boolean, val message: String)

    suspend fun run(): Result = appScope.async { check() }.await()

    private fun check(): Result {
        // when stops at the first match, so with sdkInt 32 on a rooted device only the version
        // failure is reported. No key is generated unless the first three checks pass.
        val failure = when {
            sdkInt < Build.VERSION_CODES.TIRAMISU ->
                Failure(true, "Tap to Pay needs Android 13 or later.")
            rootBeer.isRooted ->
                Failure(false, "Tap to Pay is not available on a rooted device.")
            // ["arm64-v8a", "armeabi-v7a"] passes; ["armeabi-v7a"] and an empty list both fail.
            supportedAbis.none { it in SUPPORTED_ABIS } ->
                Failure(false, "Tap to Pay needs a 64-bit processor.")
            else -> keyGenerator.generateKey()?.let { Failure(false, it) }
        }
        log.i("preflight", "passed" to (failure == null), "failure" to failure?.message)
        return Result(failure)
    }

    private companion object {
        val SUPPORTED_ABIS = setOf("arm64-v8a", "x86_64")
    }
}
