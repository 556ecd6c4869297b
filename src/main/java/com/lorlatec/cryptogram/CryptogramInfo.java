/*
 * Decodes one flag byte of cryptogram information into boolean views of its bits. The constructor
 * reads bits FIFTH to EIGHTH once and derives the four SEVENTH/EIGHTH combinations, which decision
 * maps to an outcome. All fields are final, so an instance does not change after construction.
 */
package com.lorlatec.cryptogram;

import com.lorlatec.flags.FlagByte;
import com.lorlatec.parsing.ByteInfoData;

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
    /** The card asks to go online (ARQC). */
    public final boolean onlineRequested;
    /** The card approves offline (TC), under the two names its readers use. */
    public final boolean offlineApproved;
    public final boolean connectFlag;

    public CryptogramInfo(byte[] bytes) {
        super(bytes, 1);
        // Reads the first parsed entry, which must be a FlagByte for the cast to succeed.
        this.flags = (FlagByte) this.getByteInfoList().get(0);
        this.hasFifthFlag = this.flags.isSet(FlagByte.Bit.FIFTH);
        this.hasSixthFlag = this.flags.isSet(FlagByte.Bit.SIXTH);
        this.hasSeventhFlag = this.flags.isSet(FlagByte.Bit.SEVENTH);
        this.hasEighthFlag = this.flags.isSet(FlagByte.Bit.EIGHTH);
        // The four combinations below exclude one another and cover every case, so exactly one is
        // true.
        this.hasSeventhAndEighth = this.hasSeventhFlag && this.hasEighthFlag;
        this.hasOnlyEighth = !this.hasSeventhFlag && this.hasEighthFlag;
        this.hasSeventhWithoutEighth = this.hasSeventhFlag && !this.hasEighthFlag;
        this.hasNeither = !this.hasSeventhFlag && !this.hasEighthFlag;
        boolean noFifthOrSixth = !this.hasFifthFlag && !this.hasSixthFlag;
        this.hasNoFifthOrSixth = noFifthOrSixth;
        this.onlineRequested = this.hasOnlyEighth;
        this.offlineApproved = this.hasSeventhWithoutEighth;
        // Always equal to offlineApproved.
        this.connectFlag = this.hasSeventhWithoutEighth;
    }

    /** The card's decision: approved offline (TC), online (ARQC), declined (AAC, or a type it should not give). */
    public final com.talrolio.mpos.sdk.transaction.outcome.OutcomeType decision() {
        // SEVENTH set with EIGHTH clear gives APPROVED, EIGHTH alone gives ONLINE_REQUEST, and
        // both set or both clear give DECLINED.
        if (this.hasSeventhWithoutEighth) return com.talrolio.mpos.sdk.transaction.outcome.OutcomeType.APPROVED;
        if (this.hasOnlyEighth) return com.talrolio.mpos.sdk.transaction.outcome.OutcomeType.ONLINE_REQUEST;
        return com.talrolio.mpos.sdk.transaction.outcome.OutcomeType.DECLINED;
    }

}
