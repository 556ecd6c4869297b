package com.lorlatec.cryptogram;

import com.lorlatec.flags.FlagByte;
import com.lorlatec.parsing.ByteInfoData;

/**
 * Wraps a single flag byte. Exactly one of hasSeventhAndEighth, hasOnlyEighth,
 * hasSeventhWithoutEighth and hasNeither is true.
 */
public final class CryptogramInfo extends ByteInfoData {
    private final FlagByte flags;
    private final boolean hasFifthFlag;
    private final boolean hasSixthFlag;
    private final boolean hasSeventhFlag;
    private final boolean hasEighthFlag;
    private final boolean hasSeventhAndEighth;
    public final boolean hasOnlyEighth;
    public final boolean hasSeventhWithoutEighth;
    public final boolean hasNeither;
    private final boolean hasNoFifthOrSixth;

    public CryptogramInfo(byte[] bytes) {
        super(bytes, 1);
        // The first parsed entry is cast to FlagByte, so a different entry type there throws
        // ClassCastException.
        this.flags = (FlagByte) this.getByteInfoList().get(0);
        this.hasFifthFlag = this.flags.isSet(FlagByte.Bit.FIFTH);
        this.hasSixthFlag = this.flags.isSet(FlagByte.Bit.SIXTH);
        this.hasSeventhFlag = this.flags.isSet(FlagByte.Bit.SEVENTH);
        this.hasEighthFlag = this.flags.isSet(FlagByte.Bit.EIGHTH);
        this.hasSeventhAndEighth = this.hasSeventhFlag && this.hasEighthFlag;
        this.hasOnlyEighth = !this.hasSeventhFlag && this.hasEighthFlag;
        this.hasSeventhWithoutEighth = this.hasSeventhFlag && !this.hasEighthFlag;
        this.hasNeither = !this.hasSeventhFlag && !this.hasEighthFlag;
        boolean noFifthOrSixth = !this.hasFifthFlag && !this.hasSixthFlag;
        this.hasNoFifthOrSixth = noFifthOrSixth;
    }

}
