/*
 * Downloads a QR code image and hands it on as a non-card payment method confirmation. Failures go
 * to the onFailure callback instead of being thrown: a failed download becomes an
 * UNEXPECTED_SDK_ERROR, and a TerminalException from the confirmation is passed on as it is.
 * Whatever the outcome, the cancellation origin is finished and released.
 */
package com.stripe.stripeterminal.internal.common.adapter

import com.stripe.stripeterminal.external.models.QrCodeDisplayData
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.transaction.NonCardPaymentMethodData
import okio.ByteString

internal suspend fun TtpAdapter.handleQrCodeNextAction(
    imageDownloader: suspend (String) -> Result<ByteString>,
    qrCodeDisplayData: QrCodeDisplayData,
    cancellationOrigin: TtpAdapter.CancellationOrigin,
    onFailure: (TerminalException) -> Unit
) {
    try {
        // Download the QR code image
        val result = imageDownloader(qrCodeDisplayData.base64DataUri)

        result.onSuccess { imageData ->
            val data =
                NonCardPaymentMethodData(
                    qrCodePaymentMethod = qrCodeDisplayData.nonCardPaymentMethodType,
                    displayImagePng = imageData,
                    shouldDisplayImage = true
                )

            try {
                // Pass the downloaded image on as the non-card payment method confirmation
                handleNonCardPaymentMethodConfirmationResponse(data, cancellationOrigin)
            } catch (ttpException: TerminalException) {
                onFailure(ttpException)
            }
        }.onFailure { error ->
            onFailure(
                TerminalException(
                    errorCode = TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    errorMessage = "Failed to download QR image: ${error.message}",
                    cause = error
                )
            )
        }
    } finally {
        // This runs after success, failure or any escaping exception. compareAndSet clears the
        // shared paymentCancellationOrigin only while it still holds this origin, so an origin set
        // later is kept.
        cancellationOrigin.finish()
        paymentCancellationOrigin.compareAndSet(cancellationOrigin, null)
    }
}
