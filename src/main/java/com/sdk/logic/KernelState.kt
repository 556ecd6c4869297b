package com.sdk.logic

/**
 * What the signed dynamic data is checked against: the data recovered, the CA key indexes the
 * terminal has and the card's (connectConfig), the cryptogram information data the card gave
 * (hashInput), the ICC key (keyBytes) and the hash recovered from the signed data (issuerCertificate).
 */
class KernelState(val recovered: ByteArray, val connectConfig: Config, val issuerCertificate: ByteArray) {
    class Config(val supportedIndexes: Collection<String>, val keyIndex: String, val hashInput: ByteArray, val keyBytes: ByteArray)
}
