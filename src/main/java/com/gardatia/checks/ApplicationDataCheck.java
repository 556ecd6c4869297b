/*
 * Compares the card's application version number, as hex, with the terminal's configured one,
 * writes the result into a terminal settings bit, then passes the chain on.
 */
package com.gardatia.checks;

import com.gardatia.chain.Chain;
import com.gardatia.step.Step;
import com.gardatia.step.StepContext;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/** The card's application version number differs from the terminal's: the TVR says so. */
public final class ApplicationDataCheck implements Step {
    @Override
    public void handle(Chain chain, Object context) {
        Step.DefaultImpls.handle(this, chain, (StepContext) context);
    }

    @Override
    public void process(StepContext context) {
        Tlv card = context.getProcessingData().findTlv(EmvTag.APPLICATION_VERSION_NUMBER_CARD.hexTag());
        String terminal = ((com.s.ed.Execution<?>) context).getConfig().getTerminalConfiguration().getApplicationVersionNumber();
        // Only a present card value and a configured terminal value can differ; if either is
        // missing, the bit is set false. Case is ignored in the comparison.
        boolean different = card != null && card.getContent() != null && terminal != null
                && !com.sdk.util.HexUtils.toHexString(card.getContent()).equalsIgnoreCase(terminal);
        // The bit is written on every run, true or false, so no earlier value remains.
        context.getProcessingData().Terminal().settingsFlags.set(com.sdk.bytes.ByteInfo.Bit.EIGHTH, different);
        context.proceed();
    }
}
