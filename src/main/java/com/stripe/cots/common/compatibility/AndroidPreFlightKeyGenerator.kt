/*
 * Tests for a hardware-backed key store by generating an EC signing key with SHA-256 under a fixed
 * alias in AndroidKeyStore. The key is backed by StrongBox when the API level allows it and
 * enforcement requires it. Success returns null and any exception returns a message, which
 * PreFlightChecks turns into a failure; the generated key pair itself is discarded.
 */
package com.stripe.cots.common.compatibility

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.stripe.logging.terminal.log.SimpleLogger
import com.stripe.loggingmodels.ApplicationTrace
import com.stripe.loggingmodels.ApplicationTraceResult
import java.security.KeyPairGenerator

/**
 * Makes an EC key in the Android Keystore, in StrongBox where that is enforced.
 */
class AndroidPreFlightKeyGenerator(
    private val applicationContext: Context,
    private val sdkInt: Int,
    private val strongBoxEnforcement: StrongBoxEnforcement,
    private val log: SimpleLogger<ApplicationTrace, ApplicationTraceResult>,
) : PreFlightKeyGenerator {
    override fun generateKey(): String? = try {
        val spec = KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN)
            .setDigests(KeyProperties.DIGEST_SHA256)
        // setIsStrongBoxBacked exists only from API 28, so the level is checked here as well as
        // inside the enforcement.
        if (sdkInt >= Build.VERSION_CODES.P && strongBoxEnforcement.isStrongBoxRequired()) {
            spec.setIsStrongBoxBacked(true)
        }
        KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEYSTORE).run {
            initialize(spec.build())
            generateKeyPair()
        }
        null
    } catch (e: Exception) {
        // The returned text is e.g. "No hardware-backed key store: <message>", or "...: null" when
        // the exception carries no message.
        log.w(e, "preflight key generation failed")
        "No hardware-backed key store: ${e.message}"
    }

    private companion object {
        const val KEYSTORE = "AndroidKeyStore"
        const val KEY_ALIAS = "ttp_preflight"
    }
}
