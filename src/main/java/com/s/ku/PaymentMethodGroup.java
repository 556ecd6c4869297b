/*
 * Lists two payment method groups, each given a fixed order value, 0 and 1, in its constructor.
 */
package com.s.ku;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentMethodGroup {
    RECOMMENDED(0),
    OTHER(1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries((Enum[]) values());
    private final int order;

    PaymentMethodGroup(int order) {
        this.order = order;
    }
}
