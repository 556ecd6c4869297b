package com.s.tags;

import com.gardatia.util.ByteArray;

/** A tag object (Purchase) holding an amount, as the amount conditions read it. */
public interface AmountTag {
    ByteArray getValue();
}
