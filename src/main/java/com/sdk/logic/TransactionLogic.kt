package com.sdk.logic

import com.s.cj.VerificationData
import com.s.ck.OfflineDataAuthenticationData

/** What the card's data authentication flow runs on: the ODA data, the signed data checks made of it, and the ICC dynamic number they leave (hashInput). */
class TransactionLogic(@JvmField val oda: OfflineDataAuthenticationData) {
    val dataLazy: Lazy<VerificationData> = lazy { VerificationData(oda) }
    var hashInput: ByteArray = byteArrayOf()
}
