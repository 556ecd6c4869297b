package com.stripe.transaction.payment

import com.stripe.hardware.emv.SourceType
import com.stripe.hardware.emv.TlvMap
import com.stripe.proto.api.rest.RequestedPaymentMethod.RequestedCardPresent
import com.stripe.proto.api.rest.RequestedPaymentMethod.RequestedCardPresent.EncryptionData
import com.stripe.proto.api.rest.RequestedPaymentMethod.RequestedCardPresent.Emv
import com.stripe.proto.api.rest.RequestedPaymentMethod.RequestedCardPresent.StandardEncryptionType

data class TtpPayment
  constructor(
    /**
     * The raw TLV-encoded data containing the executed EMV transaction.
     */
    val emvData: String? = null,
    /**
     * If present, contains the encrypted Track 2 data of the card.
     */
    val encryptedTrack2: String? = null,
    /**
     * If present, contains the encrypted cryptogram from executing an EMV transaction.
     */
    val cryptogram: String? = null,
    val encryptedEmv: StandardEncryptionType? = null,
    val encryptedPin: StandardEncryptionType? = null,
  ) : Payment() {
    // A missing emvData skips TLV parsing and falls back to CARD_PRESENT.
    init {
      // The source type is read from the EMV data and defaults to card present.
      val sourceType = emvData?.let { TlvMap.toTlvMap(it) }?.sourceType ?: SourceType.CARD_PRESENT

      val encryptionData =
        EncryptionData(
          format = Emv.Format.track_2,
          standardEncryptionType = encryptedEmv,
        )

      val emv =
        Emv(
          formFactor = "contactless",
          encryptionData = encryptionData,
          tlvBase64 = emvData,
        )

      val cardPresent =
        RequestedCardPresent(
          type = "emv",
          readMethod = "contactless_emv",
          encryptionFormat = if (encryptedTrack2 != null) "pdk_aes" else null,
          encryptedData = encryptedTrack2,
          encryptedPin = encryptedPin,
          emv = emv,
        )

      // The type is the lowercased enum name, e.g. CARD_PRESENT becomes "card_present". Only the
      // field matching the source type is set; any other source type leaves both null.
      restSource =
        restSource.copy(
          type = sourceType.name.lowercase(),
          cardPresent = cardPresent.takeIf { sourceType == SourceType.CARD_PRESENT },
          interacPresent = cardPresent.takeIf { sourceType == SourceType.INTERAC_PRESENT },
        )
    }

    // Masks every field so payment data never appears in logs or string output.
    override fun toString(): String =
      "TtpPayment(emvData=██, encryptedTrack2=██, cryptogram=██, encryptedEmv=██, encryptedPin=██)"
  }
