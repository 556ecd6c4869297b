package com.stripe.stripeterminal.internal.common.remotereadercontrollers

import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.resourcerepository.ActivationAuthRepository.ActivationAuth
import com.stripe.terminal.api.ActivateReaderResponse

/**
 * Stand-in: the controller of remote readers, which the payments API's proxy commands from its
 * servers. This app takes payments on the phone's own NFC and reaches no remote reader, so none is
 * ever connected and an activation is refused.
 */
internal class ProxyRemoteReaderController {
    val isConnected: Boolean
        get() = false

    @Suppress("UNUSED_PARAMETER")
    fun activateReader(reader: Reader, locationId: String, auth: ActivationAuth): ActivateReaderResponse =
        throw TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No remote reader is reachable from this app.")
}
