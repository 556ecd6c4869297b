/*
 * Reads a CCV status element, passing size argument 8 to the parent. At construction it caches two
 * bits of the second list entry: SECOND as secondEnabled and FIRST as firstEnabled.
 * CvmResultFactory reads these as CCV performed and CCV performed-and-failed.
 */
package com.sdk.data;

import com.sdk.bytes.ByteInfo;
import com.sdk.elements.ByteElement;

public final class CcvStatus extends ByteElement {

    private final int index;

    public final boolean secondEnabled;
    public final boolean firstEnabled;

    public CcvStatus(byte[] bytes) {
        super(bytes, 8);
        this.index = 1;
        this.secondEnabled = ((ByteInfo) getByteInfoList().get(this.index)).isSet(ByteInfo.Bit.SECOND);
        this.firstEnabled = ((ByteInfo) getByteInfoList().get(this.index)).isSet(ByteInfo.Bit.FIRST);
    }
}
