/*
 * Guard that a surcharge or surcharge consent request runs before going on; it returns nothing and
 * signals refusal only by throwing.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.extensions

import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.terminalsession.SurchargeOperationType

/**
 * A surcharge needs a connected reader whose activation enabled surcharging.
 */
@Throws(TerminalException::class)
internal fun checkSurchargingFeature(
    featureFlags: ReaderFeatureFlags,
    deviceType: DeviceType?,
    operationType: SurchargeOperationType,
) {
    // A null device type or a false enable_surcharging flag each fail with
    // INVALID_SURCHARGE_PARAMETER. The message names the feature in lower case, e.g.
    // SURCHARGE_CONSENT gives "This reader does not support surcharge_consent."
    if (deviceType == null || !featureFlags.enable_surcharging) {
        throw TerminalException(
            TerminalErrorCode.INVALID_SURCHARGE_PARAMETER,
            "This reader does not support ${operationType.name.lowercase()}."
        )
    }
}
