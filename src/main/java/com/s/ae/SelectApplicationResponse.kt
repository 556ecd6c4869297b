package com.s.ae

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.common.Clearable
import com.gardatia.apdu2.FciTemplate
import com.gardatia.apdu2.ProprietaryTemplateDataSelect

class SelectApplicationResponse(val content: FciTemplate<ProprietaryTemplateDataSelect>?) : Clearable {
    /**
     * Tags are checked in a fixed order: the FCI identifier, then the proprietary fields, then the
     * nested items. The first match wins. Returns null when content is null or no tag matches.
     */
    fun findTlvByTag(tag: String): Tlv? {
        content?.let {

            if (tag == it.fciIdentifier.tag) {
                return it.fciIdentifier
            }

            // Without a proprietary template, only the FCI identifier can match.
            it.proprietaryTemplate?.let { proprietary ->

                if (tag == proprietary.pdol?.tag) {
                    return proprietary.pdol
                }

                if (tag == proprietary.issuerData?.tag) {
                    return proprietary.issuerData
                }

                if (tag == proprietary.languagePreference?.tag) {
                    return proprietary.languagePreference
                }
                if (tag == proprietary.issuerCodeTableIndex?.tag) {
                    return proprietary.issuerCodeTableIndex
                }
                if (tag == proprietary.fciIssuerDiscretionary?.firstChild?.tag) {
                    return proprietary.fciIssuerDiscretionary.firstChild
                }

                if (tag == proprietary.fciIssuerDiscretionary?.secondChild?.tag) {
                    return proprietary.fciIssuerDiscretionary.secondChild
                }
                if (tag == proprietary.nestedTemplate?.primaryTag?.tag) {
                    return proprietary.nestedTemplate?.primaryTag
                }
                if (tag == proprietary.nestedTemplate?.secondaryTag?.tag) {
                    return proprietary.nestedTemplate?.secondaryTag
                }

                // The items are searched last, so a tag also held by an earlier field returns that
                // field instead.
                proprietary.nestedTemplate?.items?.forEach { tlv ->
                    if (tag == tlv.tag) {
                        return tlv
                    }
                }

            }


        }
        return null
    }

    /**
     * Clears the identifier and the proprietary template but keeps the content reference. Null
     * content does nothing.
     */
    override fun clear() {
        content?.let {
            it.fciIdentifier.clear()
            it.proprietaryTemplate?.clear()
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
            val count = pidCallCount
            pidCallCount = count + 1
            // Call 0 always reads, so lastPid is set before any cached value is returned.
            if (count % 8845274 != 0) {
                return lastPid
            }
            lastPid = android.os.Process.myPid()
            return lastPid
        }
    }
}
