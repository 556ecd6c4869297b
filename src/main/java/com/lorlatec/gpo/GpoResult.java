package com.lorlatec.gpo;

import com.lorlatec.read.RecordSet;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The card's answer to GET PROCESSING OPTIONS: its data objects (format 2, template 77; or format
 * 1, template 80 holding the interchange profile and the AFL), or the error it gave. An answer
 * that is not 9000, or whose data is in neither format, is an error.
 */
public final class GpoResult {
    public final GetProcessingOptionsError error;
    private final RecordSet template;

    private GpoResult(List<Tlv> tlvs, GetProcessingOptionsError error) {
        this.template = new RecordSet(tlvs);
        this.error = error;
    }

    public static GpoResult of(byte[] answer) {
        if (!com.galvevik.apdu.StatusWord.SUCCESS.matches(answer)) {
            return new GpoResult(new ArrayList<>(), new GetProcessingOptionsError(answer));
        }
        byte[] data = Arrays.copyOf(answer, answer.length - 2);
        try {
            List<Tlv> outer = Tlv.parse(data);
            if (outer.size() == 1 && outer.get(0).getContent() != null) {
                Tlv response = outer.get(0);
                if (response.getTag().equals(EmvTag.RESPONSE_MESSAGE_TEMPLATE_FORMAT_2.hexTag())) {
                    return new GpoResult(Tlv.parse(response.getContent()), null);
                }
                byte[] content = response.getContent();
                if (response.getTag().equals(EmvTag.RESPONSE_MESSAGE_TEMPLATE_FORMAT_1.hexTag()) && content.length >= 2) {
                    return new GpoResult(new ArrayList<>(Arrays.asList(
                            new Tlv(EmvTag.APPLICATION_INTERCHANGE_PROFILE.hexTag(), Arrays.copyOf(content, 2)),
                            new Tlv(EmvTag.APPLICATION_FILE_LOCATOR_AFL.hexTag(), Arrays.copyOfRange(content, 2, content.length)))), null);
                }
            }
        } catch (RuntimeException malformed) {
            // falls through to the format error
        }
        return new GpoResult(new ArrayList<>(), new GetProcessingOptionsError(answer));
    }

    public boolean isSuccessful() {
        return error == null;
    }

    /** The data objects of the answer. */
    public RecordSet template() {
        return template;
    }

    /** The first data object with this tag, or null. */
    public Tlv findTlv(String tag) {
        for (Tlv tlv : template.tlvs) {
            if (tlv.getTag().equals(tag)) return tlv;
        }
        return null;
    }
}
