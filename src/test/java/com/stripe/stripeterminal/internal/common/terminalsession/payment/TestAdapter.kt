/*
 * Gives the operation tests an Adapter that never talks to a reader. Discovery, connection,
 * payment-method collection and the collectible-payment lookup throw at once, so a test that
 * reaches them fails. Disconnect, cancel, the auth response and both surcharge displays do
 * nothing, and the QR-code step reports completion straight away.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.payment

import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.QrCodeDisplayData
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.Adapter
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.transaction.PaymentMethodCollectionType

/** A reader for the operation tests that is never read: they stop before the card. */
internal class TestAdapter : Adapter() {
    override fun adapterType() = AdapterType.TTP
    override val immediateRecollectForSca = false
    /**
     * `error` throws IllegalStateException with the message "unused". Its Nothing type fits every
     * declared return type, so each of these overrides needs no real value.
     */
    override fun discoverReaders(config: DiscoveryConfiguration) = error("unused")
    override fun connectReader(reader: Reader, config: ConnectionConfiguration) = error("unused")
    override fun disconnectReader() = Unit
    override fun collectPaymentMethod(collectionType: PaymentMethodCollectionType) = error("unused")
    override fun getCollectiblePayment() = error("unused")
    override fun handleAuthResponse(tlv: String) = Unit
    override fun cancelCollectPaymentMethod() = Unit
    override fun displaySurchargeConsent(amount: Amount, notice: String?) = Unit
    override fun displaySurchargeConsentOnRemoteReader(amount: Amount, notice: String?) = Unit
    /**
     * Calls onComplete synchronously. It never downloads the image asset and never calls
     * onFailure, so a QR next action always counts as finished.
     */
    override suspend fun handleQrCodeNextAction(
        paymentIntent: PaymentIntent,
        qrCodeDisplayData: QrCodeDisplayData,
        downloadImageAssetFromUrl: suspend (String) -> Result<okio.ByteString>,
        onComplete: () -> Unit,
        onFailure: (TerminalException) -> Unit,
    ) = onComplete()
}
