/*
 * Builds the TtpClient activateReader call from a reader activation response, the adapter's app
 * info and locale config, and a country code, then returns the client's AIDL activation response.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.cots.aidlservice.TtpActivateReaderResponse
import com.stripe.cots.common.TtpClient
import com.stripe.terminal.api.ActivateReaderResponse

internal suspend fun TtpClient.activateReaderAidlResponse(
    response: ActivateReaderResponse,
    adapter: TtpAdapter,
    countryCode: String
): TtpActivateReaderResponse {
    // orEmpty turns null tokens or account ids into empty strings, so activateReader always
    // receives non-null values.
    return activateReader(
        stripeSessionToken = response.stripeSessionToken.orEmpty(),
        sdkRpcSessionToken = response.sdkRpcSessionToken.orEmpty(),
        readerRpcSessionToken = response.readerRpcSessionToken.orEmpty(),
        stripeAccountId = response.accountId.orEmpty(),
        clientType = adapter.appInfo.clientType,
        clientVersion = adapter.appInfo.clientVersion,
        appUuid = adapter.appInfo.deviceUuid.value,
        countryCode = countryCode,
        localeConfig = adapter.localeConfigRepository.getLocaleConfig().toTtpProto()
    )
}
