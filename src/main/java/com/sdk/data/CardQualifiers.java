/*
 * Wraps a two-byte card qualifier element and exposes single-bit tests over its bytes. The
 * constructor takes the first and second ByteInfo entries from the parent's list, and each
 * accessor checks one named bit. For the CvmRequirement methods, PIN required maps to bit EIGHTH
 * and signature required to bit SEVENTH of the first entry. The factories read secondSecondEnabled
 * and secondFirstEnabled as the fallback-to-signature and fallback-to-no-CVM flags.
 */
package com.sdk.data;

import com.sdk.bytes.ByteInfo;
import com.sdk.elements.ByteElement;

public final class CardQualifiers extends ByteElement implements com.sdk.cvmcontext.CvmRequirement {

    // never assigned, so the first entry is read
    private int index;

    private final int secondIndex;

    public final ByteInfo first;
    public final ByteInfo second;
    /** The second byte, the card's action analysis settings, under the name terminal action analysis reads it by. */
    public final ByteInfo display;

    public CardQualifiers(byte[] bytes) {
        super(bytes, 2);
        // Fixed at 1 so that second reads the list's second entry.
        secondIndex = 1;
        this.first = (ByteInfo) getByteInfoList().get(this.index);
        this.second = (ByteInfo) getByteInfoList().get(this.secondIndex);
        this.display = this.second;
    }

    public final boolean firstEighthEnabled() {
        return this.first.isSet(ByteInfo.Bit.EIGHTH);
    }

    public final boolean firstSeventhEnabled() {
        return this.first.isSet(ByteInfo.Bit.SEVENTH);
    }

    public final boolean firstSixthEnabled() {
        return this.first.isSet(ByteInfo.Bit.SIXTH);
    }

    public final boolean secondEighthEnabled() {
        return this.second.isSet(ByteInfo.Bit.EIGHTH);
    }

    public final boolean secondSecondEnabled() {
        return this.second.isSet(ByteInfo.Bit.SECOND);
    }

    public final boolean secondFirstEnabled() {
        return this.second.isSet(ByteInfo.Bit.FIRST);
    }

    @Override
    public final boolean isPinRequired() {
        return firstEighthEnabled();
    }

    @Override
    public final boolean isSignatureRequired() {
        return firstSeventhEnabled();
    }
}
