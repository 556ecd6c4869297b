/*
 * Checks card identity before letting the flow continue. With hash checking on, the stored hash
 * must equal the flow's hashInput before the card id is compared. Otherwise the card id is
 * compared only when cardIdCheckEnabled is set, and with both switches off the step proceeds at
 * once. verifyCardId and fallback are the shared endings: a match proceeds, and any mismatch marks
 * the condition step failed and aborts.
 */
package com.lorlatec.authentication;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.authdata.AuthenticationData;
import com.lorlatec.card.CardRecord;
import com.lorlatec.condition.ConditionStep;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.flow.StepInput;
import com.lorlatec.graph.Flow;

import java.util.Arrays;

public final class CardIdCheckStep implements FlowStep {
    @Override
    public final void process(StepInput input) {
        ProcessingData data = input.getProcessingData();
        // The hash switch takes precedence, so cardIdCheckEnabled is not read while it is on.
        if(data.hashCheckEnabled) {
            Object[] hashArgs = new Object[2];
            // Arrays.equals is true when both arrays are null and false when only one is.
            boolean hashMatches = Arrays.equals(
                     input.getProcessingData().storedHash().value,
              ((AuthenticationData)input.getFlowData()).hashInput);
            Object[] hashInputArgs = new Object[1];
            hashInputArgs[0] = ((AuthenticationData)input.getFlowData()).hashInput;
            hashArgs[0] = input.getProcessingData().storedHash().value;
            hashArgs[1] = hashMatches;

            if(hashMatches) {
                verifyCardId(input);
            } else {
                fallback(input);
            }
        } else {

            {
                Object[] enabledArgs = new Object[1];
                enabledArgs[0] = data.cardIdCheckEnabled;
            }

            if(data.cardIdCheckEnabled) {
                verifyCardId(input);
            } else {
                input.proceed();
            }
        }

    }

    /**
     * A missing CARD_ID TLV, a missing record or a missing id counts as a mismatch, not an error.
     * For example, {1,2} against {1,2} proceeds, while {1,2} against {1,3} takes fallback.
     */
    private static void verifyCardId(StepInput<AuthenticationData> input) {
        ProcessingData data = input.getProcessingData();
        Tlv cardIdTlv = data.findTlv(EmvTag.CARD_ID.getTag());
        byte[] cardIdFromSpec = cardIdTlv != null ? cardIdTlv.getContent() : null;
        CardRecord cardRecord = data.cardRecord();
        byte[] cardIventryInformation = cardRecord != null ? cardRecord.cardId : null;
        boolean cardIdMatches;
        if(cardIdFromSpec != null && cardIventryInformation != null) {
            cardIdMatches = Arrays.equals(cardIventryInformation, cardIdFromSpec);
        } else {
            cardIdMatches = false;
        }

        Object[] logArgs = new Object[1];
        logArgs[0] = cardIdFromSpec;
        logArgs[0] = cardIventryInformation;
        logArgs[0] = cardIdMatches;
        if(cardIdMatches) {
            input.proceed();
        } else {
            fallback(input);
        }

    }

    /**
     * Marks the condition step failed but not unavailable, then aborts.
     */
    private static void fallback(StepInput<AuthenticationData> input) {
        Object[] logArgs = new Object[1];
        ConditionStep conditionStep = input.getProcessingData().conditionStep();
        logArgs[0] = conditionStep;
        conditionStep.markFailed();

        input.abort();
    }

    @Override
    public final void execute(Flow state, Object input) {
        FlowStep.DefaultImpls.execute(this, state, (StepInput) input);
    }
}
