package com.stripe.proto.api.rest

/**
 * The payment method data a confirm sends to the payments API.
 */
data class RequestedPaymentMethod(
  val type: String? = null,
  val cardPresent: RequestedCardPresent? = null,
  val interacPresent: RequestedCardPresent? = null,
) {
  data class RequestedCardPresent(
    val type: String? = null,
    val readMethod: String? = null,
    val encryptionFormat: String? = null,
    val encryptedData: String? = null,
    val encryptedPin: StandardEncryptionType? = null,
    val emv: Emv? = null,
  ) {
    data class EncryptionData(
      val format: Emv.Format? = null,
      val standardEncryptionType: StandardEncryptionType? = null,
    )

    data class Emv(
      val formFactor: String? = null,
      val encryptionData: EncryptionData? = null,
      val tlvBase64: String? = null,
    ) {
      @Suppress("EnumEntryName")
      enum class Format {
        track_2,
      }
    }

    /**
     * Data encrypted to a key the payments API holds.
     */
    class StandardEncryptionType
  }
}
