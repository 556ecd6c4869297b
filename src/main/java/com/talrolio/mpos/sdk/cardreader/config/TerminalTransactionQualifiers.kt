/*
 * Reads reader transaction qualifier bits, held as a list of ByteInfo, as Boolean flags. Three
 * bytes are taken by fixed index from the superclass's byteInfoList, and the secondary
 * constructors turn a byte array or a hex string into that list. The two CVM-requirement
 * properties read and write their bit on the live ByteInfo, and copy builds a new instance from a
 * copy() of each ByteInfo.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.bytes.ByteInfo
import com.sdk.qualifiers.ByteInfoQualifiers
import com.sdk.util.HexUtils

/**
 * Reader transaction qualifiers.
 *
 * byte 1: reader capabilities
 * byte 2: reader CVM requirements
 * byte 3: reader additional capabilities
 */
class TerminalTransactionQualifiers(private val byteList: List<ByteInfo> = emptyList()) :
    ByteInfoQualifiers(byteList, 4) {
    private val byteInfoIndexReaderCapabilities = 0
    private val byteInfoIndexReaderCvmRequirements = 1
    private val byteInfoIndexReaderAdditionalCapabilities = 2
    private val readerCapabilities =
        byteInfoList[byteInfoIndexReaderCapabilities] as ByteInfo
    private val readerCvmRequirements =
        byteInfoList[byteInfoIndexReaderCvmRequirements] as ByteInfo
    private val readerAdditionalCapabilities =
        byteInfoList[byteInfoIndexReaderAdditionalCapabilities] as ByteInfo
    /**
     * These flags are evaluated once, when the object is built, so later changes made through the
     * setters below or to the ByteInfo objects do not update them.
     */
    val isMsModeSupported = readerCapabilities.isSet(ByteInfo.Bit.EIGHTH)
    val isEmvModeSupported = readerCapabilities.isSet(ByteInfo.Bit.SIXTH)
    val isEmvCcSupported = readerCapabilities.isSet(ByteInfo.Bit.FIFTH)
    val isReaderOfflineOnly = readerCapabilities.isSet(ByteInfo.Bit.FOURTH)
    val isOnlinePinSupported = readerCapabilities.isSet(ByteInfo.Bit.THIRD)
    val isSignatureSupported = readerCapabilities.isSet(ByteInfo.Bit.SECOND)
    val isOdaForOnlineAuthorisationSupported = readerCapabilities.isSet(ByteInfo.Bit.FIRST)
    val isCCOfflinePinSupported = readerCvmRequirements.isSet(ByteInfo.Bit.SIXTH)
    val isIssuerUpdateProcessingSupported = readerAdditionalCapabilities.isSet(ByteInfo.Bit.EIGHTH)
    val isConsumerDeviceCvmSupported = readerAdditionalCapabilities.isSet(ByteInfo.Bit.SEVENTH)

    constructor(bytes: ByteArray) : this(bytes.toList().map { ByteInfo(it) })
    /**
     * The hex text is decoded to bytes first, so each pair of hex digits becomes one ByteInfo
     * entry.
     */
    constructor(value: String) : this(HexUtils.hexToBytes(value))

    var isOnlineCryptogramRequired
        get() = readerCvmRequirements.isSet(ByteInfo.Bit.EIGHTH)
        set(value) {
            readerCvmRequirements.set(ByteInfo.Bit.EIGHTH, value)
        }

    var isCvmRequired
        get() = readerCvmRequirements.isSet(ByteInfo.Bit.SEVENTH)
        set(value) {
            readerCvmRequirements.set(ByteInfo.Bit.SEVENTH, value)
        }

    fun copy(): TerminalTransactionQualifiers {
        return TerminalTransactionQualifiers(byteInfoList.map { (it as ByteInfo).copy() })
    }
}
