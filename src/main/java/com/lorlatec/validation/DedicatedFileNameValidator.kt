/*
 * Checks that the session's select response carries a dedicated file name TLV with the matching
 * tag and non-null content, then proceeds or rejects the session.
 */
package com.lorlatec.validation

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.lorlatec.selection.SelectResponseData
import com.lorlatec.session.Session
import com.lorlatec.session.StateValidator

internal class DedicatedFileNameValidator: StateValidator<Session<SelectResponseData>> {
    override fun validate(session: Session<SelectResponseData>) {
        val access = session.payload()
        val dedicatedFileTlv = access.dedicatedFileTlv
        val tag = EmvTag.DEDICATED_FILE_DF_NAME.tag()
        val finalArgs = arrayOfNulls<Any>(1).also { it[0] = tag }
        
        // A TLV with a different tag is rejected, the same as an absent one.
        if (dedicatedFileTlv == null || dedicatedFileTlv.tag != tag || dedicatedFileTlv.content == null) {
            session.reject()
        } else {
            session.proceed()
        }
    }
}
