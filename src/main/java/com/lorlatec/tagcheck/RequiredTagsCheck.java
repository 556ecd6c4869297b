/*
 * Walks a list of tag rules, by default TagRules.DEFAULT, against the headers in TagCheckData and
 * the TLVs in the processing data. For each rule, a header must exist for the tag, the rule must
 * accept the header's code, and the TLV must have content. That content is then stored on the
 * header. The first rule that misses any of these fails the context and stops the walk; if all
 * pass, the chain moves on.
 */
package com.lorlatec.tagcheck;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.chain.Chain;
import com.lorlatec.engine.Step;
import com.lorlatec.engine.TransactionContext;
import com.lorlatec.info.Header;
import com.lorlatec.info.InfoHeader;
import com.lorlatec.tags.TagCheckData;
import com.lorlatec.tags.TagRule;
import com.lorlatec.tags.TagRules;

import java.util.List;

public final class RequiredTagsCheck implements Step {
    private final List<TagRule> connections;

    private RequiredTagsCheck(List<TagRule> connections) {
        this.connections = connections;
    }

    @Override
    public final void execute(Chain chain, Object context) {
        Step.DefaultImpls.execute(this, chain, (TransactionContext) context);
    }

    public RequiredTagsCheck() {
        this(TagRules.DEFAULT);
    }

    @Override
    public final void process(TransactionContext context) {
        TagCheckData data = (TagCheckData) context.getData();
        for (TagRule connection : connections) {
            InfoHeader infoHeader = data.headers.findHeader(connection.tagId);
            Tlv tlv = context.getProcessingData().getTlv(connection.tagId);
            byte[] dollarBytes;
            if (tlv != null) {
                dollarBytes = tlv.getContent();
            } else {
                dollarBytes = null;
            }
            // Short-circuit order means isValid is only asked about a real header's code here, and
            // content is stored only when all three conditions hold.
            if (infoHeader != null && connection.isValid(infoHeader.header.code) && dollarBytes != null) {
                Object[] logArgs = {connection.name, connection.tagId};
                infoHeader.content = dollarBytes;
                continue;
            }
            String tagName = connection.name;
            String tagId = connection.tagId;
            // When the header or its inner header is missing, code stays 0, so the validity
            // gathered below is isValid(0).
            int code = 0;
            Boolean present = infoHeader != null;
            if (infoHeader != null) {
                Header header = infoHeader.header;
                if (header != null) {
                    code = header.code;
                }
            }
            Object[] logArgs = {tagName, tagId, present, connection.isValid(code)};
            // Returning right after fail means next() below is reached only when every rule
            // passed.
            context.fail();
            return;
        }
        context.next();
    }
}
