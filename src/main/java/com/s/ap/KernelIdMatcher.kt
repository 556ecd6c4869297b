/*
 * Aborts the selection chain when the candidate's kernel id differs from the profile's configured
 * one; a match, or a candidate reporting "00", goes on.
 */
package com.s.ap

import com.engine.chain.ChainHandler
import com.engine.chain.HandlerChain
import com.engine.selection.SelectionCandidate

internal class KernelIdMatcher : ChainHandler {

    override fun handle(chain: HandlerChain, param: Any) {
        param as SelectionCandidate

        // "00" accepts any profile kernel id
        if ((param.kernelId() != "00")
            && param.config.kernelId != param.kernelId()){
            chain.abort()
        } else {
            chain.next(param)
        }
    }
}
