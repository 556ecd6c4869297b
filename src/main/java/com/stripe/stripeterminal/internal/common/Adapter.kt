package com.stripe.stripeterminal.internal.common

import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.QrCodeDisplayData
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.internal.common.enum_.AdapterType
import com.stripe.stripeterminal.internal.models.PaymentMethodData
import com.stripe.transaction.PaymentMethodCollectionType
import com.stripe.transaction.payment.Payment
import okio.ByteString

/**
 * A kind of reader as the SDK drives it: discovery, connection, and the card side of a payment.
 */
internal abstract class Adapter {
    abstract fun adapterType(): AdapterType

    /** Whether a card that asks for strong customer authentication is read again at once. */
    abstract val immediateRecollectForSca: Boolean

    @Throws(TerminalException::class)
    abstract fun discoverReaders(config: DiscoveryConfiguration): List<Reader>

    @Throws(TerminalException::class)
    abstract fun connectReader(reader: Reader, config: ConnectionConfiguration): Reader

    abstract fun disconnectReader()

    @Throws(TerminalException::class)
    abstract fun collectPaymentMethod(collectionType: PaymentMethodCollectionType): PaymentMethodData

    /** The payment collected last, as the confirm sends it. */
    @Throws(TerminalException::class)
    abstract fun getCollectiblePayment(): Payment

    /** Hands the issuer's answer (TLV) to the card transaction on the reader. */
    @Throws(TerminalException::class)
    abstract fun handleAuthResponse(tlv: String)

    abstract fun cancelCollectPaymentMethod()

    @Throws(TerminalException::class)
    abstract fun displaySurchargeConsent(amount: Amount, notice: String?)

    @Throws(TerminalException::class)
    abstract fun displaySurchargeConsentOnRemoteReader(amount: Amount, notice: String?)

    abstract suspend fun handleQrCodeNextAction(
        paymentIntent: PaymentIntent,
        qrCodeDisplayData: QrCodeDisplayData,
        downloadImageAssetFromUrl: suspend (String) -> Result<ByteString>,
        onComplete: () -> Unit,
        onFailure: (TerminalException) -> Unit,
    )
}
