package com.stripe.stripeterminal.external.models

/**
 * How the simulated reader behaves: the card it presents.
 */
data class SimulatorConfiguration(val simulatedCard: SimulatedCard = SimulatedCard())

/**
 * A card the simulated reader presents, as the EMV data a contactless read of it gives.
 */
data class SimulatedCard(val emvBlob: EmvBlob = EmvBlob())

/**
 * Hex BER-TLV EMV data; by default that of an approved contactless Visa test card.
 */
data class EmvBlob(
  val blob: String =
      "4F07A0000000031010" + "500456495341" + "57134242424242424242D30122010000000000000F" + "5A084242424242424242" +
      "5F2403301231" + "5F2A020840" + "5F340101" + "82022000" +
      "8407A0000000031010" + "95050000000000" + "9A03261217" + "9C0100" +
      "9F0206000000000000" + "9F100706010A03A00000" + "9F1A020840" + "9F26081122334455667788" +
      "9F270180" + "9F3303E0F8C8" + "9F34031F0302" + "9F36020001" +
      "9F370412345678",
)
