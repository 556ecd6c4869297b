/*
 * Holds the data objects a check reads, beside the processing data, and a Progress flag that a
 * check sets through complete.
 */
package com.lorlatec.response;

import com.lorlatec.condition.ConditionStep;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.List;

/** The cryptogram data objects of the records, with the processing data and whether their checks completed (progress). */
public final class ResponseData {
    public final ProcessingData data;
    private final List<Tlv> tlvs;
    public final Progress progress = new Progress();

    public ResponseData(ProcessingData data, List<Tlv> tlvs) {
        this.data = data;
        this.tlvs = tlvs;
    }

    /**
     * Returns the first match in list order; with no match a new Tlv of that tag and no content
     * comes back rather than null, so callers test its content or length instead.
     */
    public Tlv findTlv(String tag) {
        for (Tlv tlv : tlvs) {
            if (tlv.getTag().equals(tag)) return tlv;
        }
        return new Tlv(tag);
    }

    public static final class Progress {
        private boolean completed;

        public void complete() {
            completed = true;
        }
    }
}
