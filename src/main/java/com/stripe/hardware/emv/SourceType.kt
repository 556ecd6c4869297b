package com.stripe.hardware.emv

/**
 * The payments API source type that card data is confirmed as.
 */
enum class SourceType {
  CARD_PRESENT,
  INTERAC_PRESENT,
}
