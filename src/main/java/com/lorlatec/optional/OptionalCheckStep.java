/*
 * For each TagRule in Tag.entries, looks up the rule's tag as a TLV in the kernel data and checks
 * it against the rule's condition. When the check passes, the TLV content is copied into the
 * matching data-store element, if there is one. session.next is called once, after all rules have
 * been checked.
 */
package com.lorlatec.optional;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.element.DataElement;
import com.lorlatec.pipeline.Chain;
import com.lorlatec.rule.ConditionValidator;
import com.lorlatec.rule.NamedValidator;
import com.lorlatec.session.Session;
import com.lorlatec.session.SessionStep;
import com.s.cm.Tag;
import com.lorlatec.state.TagRule;

public final class OptionalCheckStep implements SessionStep {
    @Override
    public final void process(Session session) {
        for (TagRule tagRule : Tag.entries) {
            Tlv tlv = session.kernelData().findTlv(tagRule.tag);
            if (tlv == null) {
                // A missing tag is replaced by a TLV with no content, so the condition is still
                // evaluated for absent data.
                tlv = new Tlv(tagRule.tag, null, 0, 0, 14, null);
            }
            // The validator is rebuilt for each rule, with the step name as its label.
            if (new NamedValidator(new ConditionValidator(tagRule.condition), "OptionalCheckStep").evaluate(tlv)) {
                DataElement element = session.kernelData().dataStore().find(tagRule.tag);
                if (element != null) {
                    element.value = tlv.getContent();
                }
                (new Object[1])[0] = tlv;
            } else {
                (new Object[1])[0] = tlv;
            }
        }
        session.next();
    }

    @Override
    public final void execute(Chain<? super Session> chain, Session session) {
        // Uses the SessionStep default execute.
        SessionStep.DefaultImpls.execute(this, chain, session);
    }
}
