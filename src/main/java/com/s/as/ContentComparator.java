package com.s.as;

import com.gardatia.apdu2.DirectoryEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders entries by the low nibble of the first content byte, 15 when there is no content.
public final class ContentComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Only the low nibble of the first byte counts, so the high flag bit does not
        // affect the order.
        byte[] content = ((DirectoryEntry) t).getCardApplication().getApplicationPriority().getContent();
        Comparable valueOf = (Comparable) Byte.valueOf(content != null ? (byte) (content[0] & 0x0F) : (byte) 15);
        byte[] content2 = ((DirectoryEntry) t2).getCardApplication().getApplicationPriority().getContent();
        return ComparisonsKt.compareValues(valueOf, (Comparable) Byte.valueOf(content2 != null ? (byte) (content2[0] & 0x0F) : (byte) 15));
    }
}
