/*
 * Reads flags from an application usage control value. The parent ByteFlags is given the content
 * bytes and 2, and the constructor reads all eight bits of the first byte entry and the EIGHTH and
 * SEVENTH bits of the second into final fields. A null Tlv passes null content to the parent.
 */
package com.lorlatec.usage;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.bits.ByteInfo;
import com.lorlatec.bytes.ByteFlags;

public final class UsageControl extends ByteFlags {

    private final boolean flagEighth;
    private final boolean flagSeventh;
    public final boolean flagSixth;
    public final boolean flagFifth;
    public final boolean flagFourth;
    public final boolean flagThird;
    private final boolean flagSecond;
    public final boolean flagFirst;
    public final boolean secondFlagEighth;
    public final boolean secondFlagSeventh;

    // never assigned, so the first byte is read at index 0
    private int byteInfoIndex;

    private final int formatVersion;

    private UsageControl(final byte[] byteArray) {
        super(byteArray, 2);
        this.formatVersion = 1;
        // All flags are read after super returns, from the byte list the parent built from
        // byteArray.
        this.flagEighth = getByteInfoList().get(this.byteInfoIndex).isSet(ByteInfo.Bit.EIGHTH);
        this.flagSeventh = getByteInfoList().get(this.byteInfoIndex).isSet(ByteInfo.Bit.SEVENTH);
        this.flagSixth = getByteInfoList().get(this.byteInfoIndex).isSet(ByteInfo.Bit.SIXTH);
        this.flagFifth = getByteInfoList().get(this.byteInfoIndex).isSet(ByteInfo.Bit.FIFTH);
        this.flagFourth = getByteInfoList().get(this.byteInfoIndex).isSet(ByteInfo.Bit.FOURTH);
        this.flagThird = getByteInfoList().get(this.byteInfoIndex).isSet(ByteInfo.Bit.THIRD);
        this.flagSecond = getByteInfoList().get(this.byteInfoIndex).isSet(ByteInfo.Bit.SECOND);
        this.flagFirst = getByteInfoList().get(this.byteInfoIndex).isSet(ByteInfo.Bit.FIRST);
        // The second byte is addressed by the literal index 1, not by byteInfoIndex.
        this.secondFlagEighth = getByteInfoList().get(0x1).isSet(ByteInfo.Bit.EIGHTH);
        this.secondFlagSeventh = getByteInfoList().get(0x1).isSet(ByteInfo.Bit.SEVENTH);
    }


    public UsageControl(final Tlv payload) {
        this(payload != null ? payload.getContent() : null);
    }
}
