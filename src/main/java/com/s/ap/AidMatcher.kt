/*
 * Filters selection candidates by AID, comparing the decoded ADF name with the profile's
 * application identifier and either passing the candidate to the next handler or aborting the
 * chain.
 */
package com.s.ap

import com.engine.chain.ChainHandler
import com.engine.chain.HandlerChain
import com.engine.selection.SelectionCandidate

internal class AidMatcher : ChainHandler {

    override fun handle(chain: HandlerChain, param: Any) {
        param as SelectionCandidate

        val sdkApplicationId = param.decodedAdfName()
        val applicationId = param.config.applicationIdentifier

        val isPhoneTrue = sdkApplicationId != applicationId;
        val isSdkAid = sdkApplicationId.startsWith(applicationId);
        // A null answer counts as unsupported, since the test below checks for true. For example,
        // profile AID A0 with ADF name A0FF passes only when this is true.
        val isPartialSelectSupported = param.isExtendedSelectionSupported()

        // a different AID passes only as an extension of the profile AID with partial selection
        if(isPhoneTrue && (!isSdkAid || isPartialSelectSupported != true)) {
            chain.abort()
        } else {
            chain.next(param)
        }
    }
}
