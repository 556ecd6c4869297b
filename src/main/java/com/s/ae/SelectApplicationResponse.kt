/*
 * Wraps an optional FCI template from application selection and lets callers fetch a TLV element
 * by tag from a fixed set of its fields. Clearable support clears the contained elements, and a
 * companion counter caches the process id between periodic re-reads.
 */
package com.s.ae

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.common.Clearable
import com.gardatia.apdu2.FciTemplate
import com.gardatia.apdu2.ProprietaryTemplateDataSelect

class SelectApplicationResponse(val content: FciTemplate<ProprietaryTemplateDataSelect>?) : Clearable {
    /**
     * Checks fields in a fixed order: dfName, then the proprietary fields, the card application,
     * the nested template and finally its items. The first field whose tag equals the argument
     * wins, so a tag shared by two fields yields the earlier one. Returns null when content is
     * null or nothing matches.
     */
    fun findTlvByTag(tag: String): Tlv? {
        content?.let {

            if (tag == it.dfName.tag) {
                return it.dfName
            }

            it.fciProprietaryTemplate?.let { proprietary ->

                if (tag == proprietary.label?.tag) {
                    return proprietary.label
                }

                if (tag == proprietary.third?.tag) {
                    return proprietary.third
                }

                if (tag == proprietary.priority?.tag) {
                    return proprietary.priority
                }
                if (tag == proprietary.issuerData?.tag) {
                    return proprietary.issuerData
                }
                if (tag == proprietary.cardApplication?.applicationLabel?.tag) {
                    return proprietary.cardApplication?.applicationLabel
                }

                if (tag == proprietary.cardApplication?.applicationPriority?.tag) {
                    return proprietary.cardApplication?.applicationPriority
                }
                if (tag == proprietary.nestedTemplate?.first?.tag) {
                    return proprietary.nestedTemplate?.first
                }
                if (tag == proprietary.nestedTemplate?.second?.tag) {
                    return proprietary.nestedTemplate?.second
                }

                proprietary.nestedTemplate?.items?.forEach { tlv ->
                    if (tag == tlv.tag) {
                        // Because forEach is inline, this return exits findTlvByTag itself.
                        return tlv
                    }
                }

            }


        }
        return null
    }

    override fun clear() {
        // Does nothing when content is null.
        content?.let {
            it.dfName.clear()
            it.fciProprietaryTemplate?.clear()
        }
    }

    override fun toString(): String {
        return "SelectApplicationResponseContent(content=$content)"
    }

    companion object {
        @JvmField
        var pidCallCount: Int = 0

        @JvmField
        var lastPid: Int = 0

        // Re-reads the pid only on every 8845274th call, otherwise returns the cached one
        @JvmStatic
        fun currentPid(): Int {
            // For example, call 1 (count 0) reads myPid, calls 2 to 8845274 get lastPid, and call
            // 8845275 (count 8845274) reads again.
            val count = pidCallCount
            pidCallCount = count + 1
            if (count % 8845274 != 0) {
                return lastPid
            }
            lastPid = android.os.Process.myPid()
            return lastPid
        }
    }
}
