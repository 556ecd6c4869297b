/*
 * Decides which kernel identifier a candidate uses and stores it as the candidate's name in hex.
 * An absent card value falls back to the configured kernel id. A card value of length 1 or 3 to 8
 * with a non-zero first byte is kept or filtered by its high bit. Anything else is replaced by the
 * default for the configured AID. An empty result stops the chain; otherwise the renamed candidate
 * is passed on.
 */
package com.s.ap;

import com.s.chain.Chain;
import com.s.chain.Handler;
import com.sdk.candidate.ApplicationCandidate;
import com.sdk.util.HexUtils;

import kotlin.collections.ArraysKt;

public final class KernelIdentifierResolver implements Handler {
    private final int maxLength = 8;
    private final byte flagMask = -128;
    private final byte inverseFlagMask = (byte) (~flagMask);
    private final int minLength = 3;
    private final int shortDataLength = 2;
    private byte zeroByte;

    @Override
    public final void handle(Chain chain, Object o) {
        byte firstByte;
        byte[] replacement;
        ApplicationCandidate candidate = (ApplicationCandidate) o;
        byte[] content = candidate.getRecord().getKernelIdentifier().getContent();
        if (content == null) {
            content = new byte[0];
        }
        Byte firstOrNull = ArraysKt.firstOrNull(content);
        if (firstOrNull != null) {
            firstByte = firstOrNull.byteValue();
        } else {
            firstByte = 0;
        }
        // This branch is reached only when the card value is truly absent (getContent() null, not
        // merely empty) and the configured kernel id is non-empty. The configured hex string is
        // then parsed as the identifier.
        if (candidate.getRecord().getKernelIdentifier().getContent() == null && ((CharSequence) candidate.getConfig().getKernelId()).length() > 0) {
            Object[] details = new Object[2];
            String kernelId = candidate.getConfig().getKernelId();
            String applicationIdentifier = candidate.getConfig().getApplicationIdentifier();
            content = HexUtils.parse(kernelId);
            details[0] = content;
            details[1] = applicationIdentifier;
        } else if (content.length != 0 && content.length != this.shortDataLength && content.length <= this.maxLength && ArraysKt.first(content) != this.zeroByte) {
            if (!hasFlag(firstByte)) {
                String cardAid = candidate.decodedAdfName();
                (new Object[1])[0] = content;
                if ((byte) (ArraysKt.first(content) & this.inverseFlagMask) == this.zeroByte) {
                    content = KernelDefaults.Companion.forAid(cardAid).kernelIdentifier;
                }
            } else if (hasFlag(firstByte)) {
                // With the high bit set, a first byte of exactly 0x80 gives an empty identifier.
                // For example, 0x85 0x01 0x02 is kept, while 0x85 alone (length 1) is dropped by
                // the length check below.
                if ((byte) (ArraysKt.first(content) & this.inverseFlagMask) == this.zeroByte) {
                    replacement = new byte[0];
                } else {
                    replacement = content;
                }
                (new Object[1])[0] = replacement;
                if (content.length >= this.minLength) {
                    content = replacement;
                } else {
                    (new Object[1])[0] = content;
                    content = new byte[0];
                }
            } else {
                content = new byte[0];
            }
        } else {
            // No usable kernel identifier on the card: use the default one for the configured AID
            Object[] details = new Object[3];
            String applicationIdentifier = candidate.getConfig().getApplicationIdentifier();
            replacement = KernelDefaults.Companion.forAid(applicationIdentifier).kernelIdentifier;
            details[0] = replacement;
            details[1] = applicationIdentifier;
            details[2] = content;
            content = replacement;
        }
        (new Object[1])[0] = content;
        // An empty identifier ends the chain without renaming the candidate. It can come from the
        // 0x80 case, a short flagged value or an empty default.
        if (content.length == 0) {
            chain.stop();
            return;
        }
        candidate.setName(HexUtils.toHexString(content));
        chain.proceed(candidate);
    }

    /**
     * True when the top bit is set: 0x83 & 0x80 equals 0x80, while 0x7F gives false.
     */
    private final boolean hasFlag(byte b) {
        return ((byte) (b & this.flagMask)) == this.flagMask;
    }
}
