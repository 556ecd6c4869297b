/*
 * Reads a three-byte ByteInfo group whose bytes are data input, CVM and security capabilities, and
 * exposes single bits of them as Boolean flags. The flags are plain vals, so each is read once at
 * construction. Byte arrays and hex strings are converted to ByteInfo lists, one entry per byte,
 * before the group is built.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.support.bits.ByteInfoGroup
import com.sdk.bytes.ByteInfo
import com.support.util.HexParser

class TerminalCapabilitiesQualifiers(list: List<ByteInfo> = emptyList()) :
    ByteInfoGroup(list, 3) {
    private var byteInfoIndexDataInputCapabilities = 0
    private val byteInfoIndexCvmCapabilities = 1
    private val byteInfoIndexSecurityCapability = 2

    private val cardDataInputCapabilities = getByteInfoList()[byteInfoIndexDataInputCapabilities]
    private val cvmCapabilities = getByteInfoList()[byteInfoIndexCvmCapabilities]
    private val securityCapability = getByteInfoList()[byteInfoIndexSecurityCapability]

    /**
     * These are snapshots, not getters, so a later change to the underlying bytes does not show up
     * in them.
     */
    val isManualKeyEntrySupported = cardDataInputCapabilities[ByteInfo.Bit.EIGHTH]
    val isMsSupported = cardDataInputCapabilities[ByteInfo.Bit.SEVENTH]
    val isIcWithContactSupported = cardDataInputCapabilities[ByteInfo.Bit.SIXTH]

    val isPlaintextPinForIccVerificationSupported = cvmCapabilities[ByteInfo.Bit.EIGHTH]
    val isEncipheredPinForOnlineVerificationSupported = cvmCapabilities[ByteInfo.Bit.SEVENTH]
    val isSignaturePaperSupported = cvmCapabilities[ByteInfo.Bit.SIXTH]
    val isEncipheredPinForOfflineVerificationSupported = cvmCapabilities[ByteInfo.Bit.FIFTH]
    val isNoCvmRequired = cvmCapabilities[ByteInfo.Bit.FOURTH]

    /**
     * The security byte has no flag for bit five; the flags jump from SIXTH to FOURTH.
     */
    val isSDASupported = securityCapability[ByteInfo.Bit.EIGHTH]
    val isDDASupported = securityCapability[ByteInfo.Bit.SEVENTH]
    val isCardcaptureSupported = securityCapability[ByteInfo.Bit.SIXTH]
    val isCDASupported = securityCapability[ByteInfo.Bit.FOURTH]


    /**
     * The array is not nullable here, so every byte becomes one ByteInfo in order.
     */
    constructor(bytes: ByteArray) : this(ArrayList<ByteInfo>(bytes.size).apply {
        bytes.forEach {
            add(ByteInfo(it))
        }
    })

    constructor(string: String) : this(HexParser.parse(string))
}
