/*
 * Builds a response from the card's read records, keeping only TLVs for the ten tags in tagNames.
 * resolve walks readResult, its records and their TLV list, treating a null at any level as an
 * empty list. It then filters that list and wraps the result with the current processing data.
 */
package com.lorlatec.cryptogram;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ed.Resolver;
import com.s.ed.Execution;
import com.lorlatec.read.ReadResult;
import com.lorlatec.read.RecordSet;
import com.lorlatec.response.ResponseData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CryptogramDataResolver implements Resolver {
    /**
     * Checked with List.contains, so the order here does not change the output order.
     */
    private final List<String> tagNames = CollectionsKt.listOf(
        EmvTag.CRYPTOGRAM_INFORMATION_DATA.getTag(),
        EmvTag.APPLICATION_CRYPTOGRAM.getTag(),
        EmvTag.APPLICATION_FILE_LOCATOR_AFL.getTag(),
        EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.getTag(),
        EmvTag.OFFLINE_BALANCE_FOR_D_PAS.getTag(),
        EmvTag.TRACK_2_EQUIVALENT_DATA.getTag(),
        EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.getTag(),
        EmvTag.APPLICATION_EFFECTIVE_DATE.getTag(),
        EmvTag.APPLICATION_VERSION_NUMBER_CARD.getTag(),
        EmvTag.PAYMENT_ACCOUNT_REFERENCE.getTag()
    );

    // Keeps only the TLVs whose tag is in the given list
    private static List<Tlv> filterByTags(List<Tlv> tlvs, List<String> tags) {
        Iterable source = tlvs;
        Collection destination = (Collection)new ArrayList();

        Object element;
        // Keeps the input order and every duplicate; an empty input gives an empty list. Each
        // element must be a Tlv or the cast throws.
        for(Object item : source) {
            element = item;
            if (tags.contains(((Tlv)element).getTag())) {
                destination.add(element);
            }
        }

        return (List)destination;
    }

    @Override
    public final Object resolve(Execution input) {
        ReadResult readResult = input.getProcessingData().readResult;
        RecordSet records = readResult != null ? readResult.records() : null;
        List initialTlvList;
        if (records != null) {
            initialTlvList = records.tlvs;
        } else {
            initialTlvList = null;
        }

        // A null record set or a null TLV list both end here, so the filter never receives null.
        if (initialTlvList == null) {
            initialTlvList = CollectionsKt.emptyList();
        }

        List filteredTlvs = filterByTags((List<Tlv>) (List<Tlv>) initialTlvList, tagNames);
        ProcessingData data = input.getProcessingData();

        return new ResponseData(data, filteredTlvs);
    }
}
