package com.stripe.stripeterminal.external.models

/**
 * A card reader: here the phone's own NFC, or the simulated one.
 */
data class Reader(
  val serialNumber: String,
  val deviceType: DeviceType,
  val isSimulated: Boolean,
  val locationId: String? = null,
  val firmwareVersion: String? = null,
) {
  /** The location the reader is registered at. */
  val location: Location? get() = locationId?.let { Location(it) }
}
