package com.s.as;

import com.gardatia.apdu2.DirectoryEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders entries by the first content byte, 15 when there is no content.
public final class ContentComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Only the first byte counts, compared as a signed byte, so values from 0x80 up sort
        // before 15.
        byte[] content = ((DirectoryEntry) t).getCardApplication().getApplicationPriority().getContent();
        Comparable valueOf = (Comparable) Byte.valueOf(content != null ? content[0] : (byte) 15);
        byte[] content2 = ((DirectoryEntry) t2).getCardApplication().getApplicationPriority().getContent();
        return ComparisonsKt.compareValues(valueOf, (Comparable) Byte.valueOf(content2 != null ? content2[0] : (byte) 15));
    }
}
