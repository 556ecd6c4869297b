/*
 * Checks that the session's select response carries an application label TLV with the matching tag
 * and non-null content, then proceeds the session or rejects it.
 */
package com.lorlatec.validation

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.lorlatec.selection.SelectResponseData
import com.lorlatec.session.Session
import com.lorlatec.session.StateValidator

internal class ApplicationLabelValidator: StateValidator<Session<SelectResponseData>> {
    override fun validate(session: Session<SelectResponseData>) {
        val access = session.payload()
        val applicationLabel = access.applicationLabelTlv
        val tag = EmvTag.APPLICATION_LABEL.tag()
        val finalArgs = arrayOfNulls<Any>(1).also { it[0] = tag }
        
        // A TLV stored under another tag counts as missing, just like a null one.
        if (applicationLabel == null || applicationLabel.tag != EmvTag.APPLICATION_LABEL.tag() || applicationLabel.content == null) {
            session.reject()
        } else {
            session.proceed()
        }
    }
}
