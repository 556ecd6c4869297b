/*
 * Stops the chain for a candidate whose decoded ADF name is shorter than five characters, such as
 * a four-character name. A name of five or more characters is passed on unchanged.
 */
package com.s.ap;

import com.s.chain.Chain;
import com.s.chain.Handler;
import com.sdk.candidate.ApplicationCandidate;

public final class PanLengthValidator implements Handler {
    private final int minimumLength = 5;

    @Override
    public final void handle(Chain chain, Object o) {
        Object[] values = new Object[1];
        ApplicationCandidate candidate = (ApplicationCandidate) o;
        String cardAid = candidate.decodedAdfName();
        values[0] = cardAid;
        if (cardAid.length() < this.minimumLength) {
            Object[] details = {cardAid, candidate.getConfig().getApplicationIdentifier()};
            chain.stop();
            return;
        }
        chain.proceed(candidate);
    }
}
