/*
 * One shared Gson instance reads and writes JSON. Its type adapters decide how byte arrays, byte
 * info, TLVs, terminal capabilities and transaction qualifiers, numeric values, TSI and TVR
 * appear. Every caller of GsonProvider.gson gets this one instance, created with the companion
 * object.
 */
package com.payment.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.s.common.ByteInfo
import com.s.common.NumericValue
import com.s.dr.ByteArrayTypeAdapter
import com.s.dr.ByteInfoTypeAdapter
import com.s.dr.TlvTypeAdapter
import com.s.dw.CapabilitiesTypeAdapter
import com.s.dw.NumericValueTypeAdapter
import com.s.dw.TransactionQualifiersTypeAdapter
import com.s.dw.TsiTypeAdapter
import com.s.dw.TvrTypeAdapter
import com.s.status.TransactionStatusInformation
import com.s.verification.TerminalVerificationResults
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The Gson the SDK writes its JSON with: EMV data as the type adapters write it. */
class GsonProvider {
    companion object {
        /**
         * Each adapter is registered for its exact class. Gson applies it only to values declared
         * as that type, and other types keep Gson's own reflective handling.
         */
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(ByteArray::class.java, ByteArrayTypeAdapter())
            .registerTypeAdapter(ByteInfo::class.java, ByteInfoTypeAdapter())
            .registerTypeAdapter(Tlv::class.java, TlvTypeAdapter())
            .registerTypeAdapter(TerminalCapabilitiesQualifiers::class.java, CapabilitiesTypeAdapter())
            .registerTypeAdapter(TerminalTransactionQualifiers::class.java, TransactionQualifiersTypeAdapter())
            .registerTypeAdapter(NumericValue::class.java, NumericValueTypeAdapter())
            .registerTypeAdapter(TransactionStatusInformation::class.java, TsiTypeAdapter())
            .registerTypeAdapter(TerminalVerificationResults::class.java, TvrTypeAdapter())
            .create()
    }
}
