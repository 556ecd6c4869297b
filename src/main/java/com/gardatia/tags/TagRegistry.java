/*
 * Maps EMV tag ids to ChannelSpec records that carry a display name, a second string, a list of
 * enclosing template ids, an origin of CARD or TERMINAL, and a list of TagUsage values. The static
 * initializer builds one HashMap once, when the class loads. It sets tick, calls initKey so that
 * key is ready, creates the map and puts each entry, builds one entry's name through decrypt, and
 * ends with a parity step on the counters. lookup is the only public method: it reads the map and
 * advances tick and stepCounter on each call. decrypt needs key to be set first, and it works
 * through static fields and a lock object on TokenHolder that it shares with any other code using
 * that holder.
 */
package com.gardatia.tags;

import android.view.ViewConfiguration;

import com.sdk.cipher.TokenHolder;
import com.gardatia.tags.ChannelSpec.TagUsage;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Static lookup for known EMV tags — name, origin channel, and usage contexts.
 */
public class TagRegistry {
    /**
     * XOR constant used by decrypt. initKey assigns it, and the static initializer calls initKey
     * before decrypt runs. decrypt casts each mixed value to char, so only the low 16 bits of this
     * long affect the characters it produces.
     */
    private static long key;
    /**
     * Written by lookup as (tick + 65) % 128 and read right after to compute the next tick. While
     * tick is odd, this value is even. Inside the static initializer nothing assigns it, so the
     * closing parity step there reads its default 0.
     */
    private static int stepCounter;
    /**
     * Tag id to spec table. Only the static initializer writes to it, and in the shown code only
     * lookup reads it. Keys are autoboxed Integers compared by value, so an id given as a negative
     * int literal is found when lookup receives the same literal. If a key were put twice,
     * HashMap.put would keep the later spec.
     */
    private static HashMap<Integer, ChannelSpec> tags ;
    /**
     * Step value kept in the range 0..127. It is set to 1 at the start of the static initializer
     * and to 25 at its end, and lookup rewrites it on every call. The parity reasoning in lookup
     * depends on it staying odd.
     */
    private static int tick;

    /**
     * @param tag EMV tag id
     * @return ChannelSpec for the tag, or null if unknown
     */
    public static ChannelSpec lookup(int tag) {
        // While tick is odd, tick + 65 is even. After class load tick is 25, so this gives 90.
        int step = tick + 65;
        // tick is never negative, so % 128 returns a value in 0..127 with the same parity. An even
        // sum stays even, and 90 stays 90.
        stepCounter = step % 128;
        // HashMap.get returns null for any id that was never put in the static initializer, and
        // that null goes back to the caller unchanged. The returned ChannelSpec is the shared
        // instance stored in the table, not a fresh one.
        ChannelSpec spec = tags.get(tag);
        // An even stepCounter plus 55 is always odd, for example 90 + 55 = 145.
        int next = stepCounter + 55;
        // 145 % 128 = 17, so tick stays odd and in range for the next call, which then computes
        // 82, 137 and 9. Concurrent calls write these fields without a lock, but every write puts
        // an even value in stepCounter and an odd value in tick. Interleaved calls therefore keep
        // the same parities.
        tick = next % 128;
        // parity guard on the step counters
        if (next % 2 == 0) {
            // Integer division by zero raises ArithmeticException, so reaching this line would end
            // lookup with that exception instead of returning spec. As traced above, next is odd
            // on every call, so the branch is not entered.
            int trap = 45 / 0;
        }
        return spec;
    }

    static {
        // Starting value for tick. Nothing in this block reads tick before the closing parity step
        // overwrites it with 25, and that happens before any lookup call.
        tick = 1;
        // Must come before the decrypt call further down, because decrypt XORs every character
        // with key.
        initKey();
        // The map must exist before the first put below. Moving this line after any put would make
        // that put throw NullPointerException on the null field.
        tags = new HashMap<>();

        // Each entry repeats its id, once as the map key and once as the first constructor
        // argument, so the two must be kept in step by hand when editing. Every TERMINAL entry in
        // this table passes an empty list as the fourth argument.
        tags.put(0x9F01, new ChannelSpec(0x9F01, "Acquirer Identifier", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        // The terminal-supplied transaction values carry ANY, TRANSACTION_PARAMS and DATA_EXCHANGE
        // together. Amounts, date, time, currency fields and the DS input and write lists all
        // follow this pattern.
        tags.put(0x9F02, new ChannelSpec(0x9F02, "Amount, Authorized (Numeric)", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F03, new ChannelSpec(0x9F03, "Amount, Other (Numeric)", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        // The fourth argument holds template ids. 0x70 and 0x77 are both registered further down,
        // as the READ RECORD Response Message Template and Response Message Template Format 2. The
        // same holds for 0xA5, 0x61, 0x6F and 0xBF0C, so every container id named in this table
        // also resolves through lookup.
        tags.put(0x9F07, new ChannelSpec(0x9F07, "Application Usage Control", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F08, new ChannelSpec(0x9F08, "Application Version Number (Card)", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F09, new ChannelSpec(0x9F09, "Application Version Number (Reader)", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        // Ids of one, two or three bytes are all plain int values, so 0xBF0C needs no special
        // handling. It is itself named as a container by 0x9F4D, 0x9F5D, 0x9F5E and 0x9F6E.
        tags.put(0xBF0C, new ChannelSpec(0xBF0C, "File Control Information Issuer Discretionary Data", "", Arrays.asList(0xA5), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F0D, new ChannelSpec(0x9F0D, "Issuer Action Code - Default", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F0E, new ChannelSpec(0x9F0E, "Issuer Action Code - Denial", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F0F, new ChannelSpec(0x9F0F, "Issuer Action Code - Online", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        // Some card entries list 0x77 alone, while most of their neighbours list both 0x70 and
        // 0x77. Edits should keep each tag's own container list, not copy a neighbour's.
        tags.put(0x9F10, new ChannelSpec(0x9F10, "Issuer Application Data", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F11, new ChannelSpec(0x9F11, "Issuer Code Table Index", "", Arrays.asList(0xA5), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F12, new ChannelSpec(0x9F12, "Application Preferred Name", "", Arrays.asList(0xA5), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F15, new ChannelSpec(0x9F15, "Merchant Category Code", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F16, new ChannelSpec(0x9F16, "Merchant Identifier", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F1A, new ChannelSpec(0x9F1A, "Terminal Country Code", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F1C, new ChannelSpec(0x9F1C, "Terminal Identification", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F1D, new ChannelSpec(0x9F1D, "Terminal Risk Management Data", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F1E, new ChannelSpec(0x9F1E, "Interface Device Serial Number", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F1F, new ChannelSpec(0x9F1F, "Track 1 Discretionary Data", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F20, new ChannelSpec(0x9F20, "Track 2 Discretionary Data", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F21, new ChannelSpec(0x9F21, "Transaction Time", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x5F24, new ChannelSpec(0x5F24, "Application Expiration Date", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F24, new ChannelSpec(0x9F24, "Payment Account Reference", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x5F25, new ChannelSpec(0x5F25, "Application Effective Date", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F26, new ChannelSpec(0x9F26, "Application Cryptogram", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F27, new ChannelSpec(0x9F27, "Cryptogram Information Data", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x5F28, new ChannelSpec(0x5F28, "Issuer Country Code", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x5F2A, new ChannelSpec(0x5F2A, "Transaction Currency Code", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x5F2D, new ChannelSpec(0x5F2D, "Language Preference", "", Arrays.asList(0xA5), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x5F30, new ChannelSpec(0x5F30, "Service Code", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F32, new ChannelSpec(0x9F32, "Issuer Public Key Exponent", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F33, new ChannelSpec(0x9F33, "Terminal Capabilities", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F34, new ChannelSpec(0x9F34, "CVM Results", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x5F34, new ChannelSpec(0x5F34, "Application PAN Sequence Number", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F35, new ChannelSpec(0x9F35, "Terminal Type", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x5F36, new ChannelSpec(0x5F36, "Transaction Currency Exponent", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F36, new ChannelSpec(0x9F36, "Application Transaction Counter", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F37, new ChannelSpec(0x9F37, "Unpredictable Number", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F38, new ChannelSpec(0x9F38, "PDOL", "", Arrays.asList(0xA5), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F40, new ChannelSpec(0x9F40, "Additional Terminal Capabilities", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F42, new ChannelSpec(0x9F42, "Application Currency Code", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F44, new ChannelSpec(0x9F44, "Application Currency Exponent", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F46, new ChannelSpec(0x9F46, "ICC Public Key Certificate", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F47, new ChannelSpec(0x9F47, "ICC Public Key Exponent", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F48, new ChannelSpec(0x9F48, "ICC Public Key Remainder", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F4A, new ChannelSpec(0x9F4A, "Static Data Authentication Tag List", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0xDF4B, new ChannelSpec(0xDF4B, "POS Cardholder Interaction Information", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F4B, new ChannelSpec(0x9F4B, "Signed Dynamic Application Data", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        // 0x9F4C, like 0x9F50 further down, is a CARD entry with an empty container list, unlike
        // most card entries around it.
        tags.put(0x9F4C, new ChannelSpec(0x9F4C, "ICC Dynamic Number", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F4D, new ChannelSpec(0x9F4D, "Log Entry", "", Arrays.asList(0xBF0C), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F4E, new ChannelSpec(0x9F4E, "Merchant Name and Location", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        // 0x61, used here as a second container, is registered at the end of this block as
        // DIRECTORY_ENTRY with TERMINAL origin.
        tags.put(0x50, new ChannelSpec(0x50, "Application Label", "", Arrays.asList(0xA5, 0x61), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F50, new ChannelSpec(0x9F50, "Offline Accumulator Balance", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F53, new ChannelSpec(0x9F53, "Transaction Category Code", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        // Some entries pass a blank name argument, and lookup still returns them. Code that shows
        // names needs to handle that case.
        tags.put(0x9F54, new ChannelSpec(0x9F54, "", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x56, new ChannelSpec(0x56, "Track 1 Data", "", Arrays.asList(0x70), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x5F57, new ChannelSpec(0x5F57, "Account Type", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x57, new ChannelSpec(0x57, "Track 2 Equivalent Data", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x5A, new ChannelSpec(0x5A, "Application PAN", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F5B, new ChannelSpec(0x9F5B, "DSDOL", "", Arrays.asList(0x70), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F5C, new ChannelSpec(0x9F5C, "DS Requested Operator ID", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F5D, new ChannelSpec(0x9F5D, "Application Capabilities Information", "", Arrays.asList(0xBF0C), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F5E, new ChannelSpec(0x9F5E, "", "", Arrays.asList(0xBF0C), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F5F, new ChannelSpec(0x9F5F, "DS Slot Availability", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F60, new ChannelSpec(0x9F60, "CVC3 (Track1)", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0xDF60, new ChannelSpec(0xDF60, "DS Input (Card)", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F61, new ChannelSpec(0x9F61, "CVC3 (Track2)", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0xDF61, new ChannelSpec(0xDF61, "DS Digest H", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F62, new ChannelSpec(0x9F62, "", "", Arrays.asList(0x70), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0xDF62, new ChannelSpec(0xDF62, "", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F63, new ChannelSpec(0x9F63, "PUNATC(Track1)", "", Arrays.asList(0x70), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0xDF63, new ChannelSpec(0xDF63, "", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F64, new ChannelSpec(0x9F64, "NATC(Track1)", "", Arrays.asList(0x70), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F65, new ChannelSpec(0x9F65, "", "", Arrays.asList(0x70), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F66, new ChannelSpec(0x9F66, "PUNATC(Track2)", "", Arrays.asList(0x70), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F67, new ChannelSpec(0x9F67, "NATC(Track2)", "", Arrays.asList(0x70), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F69, new ChannelSpec(0x9F69, "UDOL", "", Arrays.asList(0x70), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F6A, new ChannelSpec(0x9F6A, "Unpredictable Number (Numeric)", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F6B, new ChannelSpec(0x9F6B, "Track 2 Data", "", Arrays.asList(0x70), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F6D, new ChannelSpec(0x9F6D, "Mag-stripe Application Version Number (Reader)", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        // 0x9F6E lists three container ids, the most of any entry in this table. The others list
        // at most two.
        tags.put(0x9F6E, new ChannelSpec(0x9F6E, "Third Party Data", "", Arrays.asList(0xBF0C, 0x61, 0x70), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        // Template entries such as 0x6F, 0x70, 0x77 and 0x80 have empty container lists
        // themselves, so following container ids upward stops at them.
        tags.put(0x6F, new ChannelSpec(0x6F, "File Control Information Template", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F6F, new ChannelSpec(0x9F6F, "DS Slot Management Control", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        // The five Protected and five Unprotected Data Envelope entries put CARD_RESPONSE first in
        // their usage list. They are the only CARD-origin entries that also carry
        // TRANSACTION_PARAMS and DATA_EXCHANGE.
        tags.put(0x9F70, new ChannelSpec(0x9F70, "Protected Data Envelope 1", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.CARD_RESPONSE, TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x70, new ChannelSpec(0x70, "READ RECORD Response Message Template", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F71, new ChannelSpec(0x9F71, "Protected Data Envelope 2", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.CARD_RESPONSE, TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F72, new ChannelSpec(0x9F72, "Protected Data Envelope 3", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.CARD_RESPONSE, TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F73, new ChannelSpec(0x9F73, "Protected Data Envelope 4", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.CARD_RESPONSE, TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F74, new ChannelSpec(0x9F74, "Protected Data Envelope 5", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.CARD_RESPONSE, TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F75, new ChannelSpec(0x9F75, "Unprotected Data Envelope 1", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.CARD_RESPONSE, TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F76, new ChannelSpec(0x9F76, "Unprotected Data Envelope 2", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.CARD_RESPONSE, TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x77, new ChannelSpec(0x77, "Response Message Template Format 2", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F77, new ChannelSpec(0x9F77, "Unprotected Data Envelope 3", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.CARD_RESPONSE, TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F78, new ChannelSpec(0x9F78, "Unprotected Data Envelope 4", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.CARD_RESPONSE, TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F79, new ChannelSpec(0x9F79, "Unprotected Data Envelope 5", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.CARD_RESPONSE, TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F7C, new ChannelSpec(0x9F7C, "Merchant Custom Data", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9F7D, new ChannelSpec(0x9F7D, "DS Summary 1", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9F7E, new ChannelSpec(0x9F7E, "Mobile Support Indicator", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x9F7F, new ChannelSpec(0x9F7F, "DS Unpredictable Number", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x80, new ChannelSpec(0x80, "Response Message Template Format 1", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x82, new ChannelSpec(0x82, "Application Interchange Profile", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x84, new ChannelSpec(0x84, "DF Name", "", Arrays.asList(0x6F), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x87, new ChannelSpec(0x87, "Application Priority Indicator", "", Arrays.asList(0xA5, 0x61), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x8C, new ChannelSpec(0x8C, "CDOL1", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x8E, new ChannelSpec(0x8E, "", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x8F, new ChannelSpec(0x8F, "CA Public Key Index (Card)", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x90, new ChannelSpec(0x90, "Issuer Public Key Certificate", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x92, new ChannelSpec(0x92, "Issuer Public Key Remainder", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x94, new ChannelSpec(0x94, "Application File Locator", "", Arrays.asList(0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x95, new ChannelSpec(0x95, "Terminal Verification Results", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        // Entries are not in id order. HashMap does not keep insertion order, so where an entry
        // sits in this block has no effect on what lookup returns.
        tags.put(0x9F19, new ChannelSpec(0x9F19, "Token Requestor ID", "", Arrays.asList(0x70, 0x77), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0x9A, new ChannelSpec(0x9A, "Transaction Date", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0x9C, new ChannelSpec(0x9C, "Transaction Type", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0xA5, new ChannelSpec(0xA5, "File Control Information Proprietary Template", "", Arrays.asList(0x6F), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        // Three-byte ids in the 0xDF81xx and 0xDF83xx ranges are stored as positive ints. For
        // example, 0xDF811F is 223 * 65536 + 129 * 256 + 31 = 14647583.
        tags.put(0xDF811F, new ChannelSpec(0xDF811F, "Security Capability", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF811E, new ChannelSpec(0xDF811E, "Mag-stripe CVM Capability - CVM Required", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF811B, new ChannelSpec(0xDF811B, "Kernel Configuration", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF811A, new ChannelSpec(0xDF811A, "Default UDOL", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8119, new ChannelSpec(0xDF8119, "CVM Capability - No CVM Required", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8118, new ChannelSpec(0xDF8118, "CVM Capability - CVM Required", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8117, new ChannelSpec(0xDF8117, "Card Data Input Capability", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8116, new ChannelSpec(0xDF8116, "User Interface Request Data", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8115, new ChannelSpec(0xDF8115, "Error Indication", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8114, new ChannelSpec(0xDF8114, "Reference Control Parameter", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8112, new ChannelSpec(0xDF8112, "Tags To Read", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0xDF8111, new ChannelSpec(0xDF8111, "PDOL Related Data", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8110, new ChannelSpec(0xDF8110, "Proceed To First Write Flag", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0xDF810F, new ChannelSpec(0xDF810F, "Pre-Gen AC Put Data Status", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF810E, new ChannelSpec(0xDF810E, "Post-Gen AC Put Data Status", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF810D, new ChannelSpec(0xDF810D, "", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF810C, new ChannelSpec(0xDF810C, "Kernel ID", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF810B, new ChannelSpec(0xDF810B, "DS Summary Status", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF810A, new ChannelSpec(0xDF810A, "DS ODS Info For Reader", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0xDF8109, new ChannelSpec(0xDF8109, "DS Input (Term)", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0xDF8108, new ChannelSpec(0xDF8108, "", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0xDF8307, new ChannelSpec(0xDF8307, "RRP Counter", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8107, new ChannelSpec(0xDF8107, "CDOL1 Related Data", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8106, new ChannelSpec(0xDF8106, "Data Needed", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8306, new ChannelSpec(0xDF8306, "Measured Relay Resistance Processing Time", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8305, new ChannelSpec(0xDF8305, "Device Estimated Transmission Time For Relay Resistance R-APDU", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0xDF8304, new ChannelSpec(0xDF8304, "Max Time For Processing Relay Resistance APDU", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0xDF8303, new ChannelSpec(0xDF8303, "Min Time For Processing Relay Resistance APDU", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0xDF8302, new ChannelSpec(0xDF8302, "Device Relay Resistance Entropy", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0xDF8102, new ChannelSpec(0xDF8102, "DS Summary 3", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0xDF8301, new ChannelSpec(0xDF8301, "Terminal Relay Resistance Entropy", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8101, new ChannelSpec(0xDF8101, "DS Summary 2", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY, TagUsage.CARD_RESPONSE)));
        tags.put(0xDF8137, new ChannelSpec(0xDF8137, "Relay Resistance Transmission Time Mismatch Threshold", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8136, new ChannelSpec(0xDF8136, "Relay Resistance Accuracy Threshold", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8135, new ChannelSpec(0xDF8135, "Terminal Expected Transmission Time For Relay Resistance R-APDU", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8134, new ChannelSpec(0xDF8134, "Terminal Expected Transmission Time For Relay Resistance C-APDU", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8133, new ChannelSpec(0xDF8133, "Maximum Relay Resistance Grace Period", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8132, new ChannelSpec(0xDF8132, "Minimum Relay Resistance Grace Period", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8131, new ChannelSpec(0xDF8131, "Phone Message Table", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8130, new ChannelSpec(0xDF8130, "Hold Time Value", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF812D, new ChannelSpec(0xDF812D, "Message Hold Time", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF812C, new ChannelSpec(0xDF812C, "Mag-stripe CVM Capability - No CVM Required", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF812B, new ChannelSpec(0xDF812B, "DD Card (Track2)", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF812A, new ChannelSpec(0xDF812A, "DD Card (Track1)", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8129, new ChannelSpec(0xDF8129, "Outcome Parameter Set", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8128, new ChannelSpec(0xDF8128, "IDS Status", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8127, new ChannelSpec(0xDF8127, "Time Out Value", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8126, new ChannelSpec(0xDF8126, "Reader CVM Required Limit", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        // 0xFF81xx entries are interleaved with 0xDF81xx ones. Each put stands alone, so the
        // interleaving has no effect.
        tags.put(0xFF8106, new ChannelSpec(0xFF8106, "Discretionary Data", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8125, new ChannelSpec(0xDF8125, "Reader Contactless Transaction Limit (On-device CVM)", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF8105, new ChannelSpec(0xFF8105, "Data Record", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8124, new ChannelSpec(0xDF8124, "Reader Contactless Transaction Limit (No On-device CVM)", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF8104, new ChannelSpec(0xFF8104, "Data To Send", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8123, new ChannelSpec(0xDF8123, "Reader Contactless Floor Limit", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF8103, new ChannelSpec(0xFF8103, "Tags To Write After Gen AC", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0xDF8122, new ChannelSpec(0xDF8122, "Terminal Action Code - Online", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF8102, new ChannelSpec(0xFF8102, "Tags To Write Before Gen AC", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS, TagUsage.DATA_EXCHANGE)));
        tags.put(0xDF8121, new ChannelSpec(0xDF8121, "Terminal Action Code - Denial", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xDF8120, new ChannelSpec(0xDF8120, "Terminal Action Code - Default", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        // Ids 0xFF000001 to 0xFF00001D have the top bit set, so as Java ints they are negative;
        // 0xFF000001 equals -16777215. They cannot collide with the positive three-byte and
        // shorter ids above, and lookup finds them when given the same literal.
        tags.put(0xFF000001, new ChannelSpec(0xFF000001, "BRAND_IDENTIFIER", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000002, new ChannelSpec(0xFF000002, "READER_CONTACTLESS_TRANSACTION_LIMIT", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000003, new ChannelSpec(0xFF000003, "RELAY_RESISTANCE_SUPPORTED", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0x83, new ChannelSpec(0x83, "GPO_TEMPLATE", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000004, new ChannelSpec(0xFF000004, "MAGSTRIPE_SUPPORTED", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000005, new ChannelSpec(0xFF000005, "CDCVM_SUPPORTED", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        // 0xFF000006 is the only CARD-origin entry whose usage list lacks CARD_RESPONSE. Its list
        // holds ANY alone.
        tags.put(0xFF000006, new ChannelSpec(0xFF000006, "SELECT_FIRST", "", Collections.emptyList(), ChannelSpec.Origin.CARD, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000007, new ChannelSpec(0xFF000007, "", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000008, new ChannelSpec(0xFF000008, "DIRECTORY_NAME", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        // name for this entry is decoded at load time
        int seed = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 41221;
        // One-slot array used as an output parameter. decrypt returns void and stores the String
        // it builds in index 0.
        Object[] decoded = new Object[1];
        // seed becomes the per-position multiplier inside decrypt. The right shift by 16 drops the
        // low 16 bits of the fling velocity before the constant is added.
        decrypt("", seed, decoded);
        // When decrypt returns normally it has filled slot 0 with a String, so the cast succeeds.
        // intern() returns the pooled instance, so equal strings share one object.
        String name = ((String) decoded[0]).intern();
        // This is the only entry whose usages include TRANSACTION_PARAMS without DATA_EXCHANGE.
        // Its name is the string built just above rather than a literal.
        tags.put(0xFF000009, new ChannelSpec(0xFF000009, name, "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY, TagUsage.TRANSACTION_PARAMS)));
        tags.put(0x9F0A, new ChannelSpec(0x9F0A, "APP_SELECTION_REGISTERED_PROPRIETARY_DATA", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF00000A, new ChannelSpec(0xFF00000A, "TASK_STATUS", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF00000B, new ChannelSpec(0xFF00000B, "POWER_ON_RESPONSE", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF00000C, new ChannelSpec(0xFF00000C, "AC_TYPE", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF00000D, new ChannelSpec(0xFF00000D, "ACTIVE_AFL", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF00000E, new ChannelSpec(0xFF00000E, "TERMINAL_PROVIDED_DATA", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        // 0x4F is stored with TERMINAL origin and a blank name argument.
        tags.put(0x4F, new ChannelSpec(0x4F, "", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF00000F, new ChannelSpec(0xFF00000F, "ACTIVE_TAG", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000010, new ChannelSpec(0xFF000010, "", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000011, new ChannelSpec(0xFF000011, "NEXT_CMD", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000012, new ChannelSpec(0xFF000012, "", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000013, new ChannelSpec(0xFF000013, "ODA_STATUS", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000014, new ChannelSpec(0xFF000014, "PDOL_VALUES", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000015, new ChannelSpec(0xFF000015, "STATIC_DATA_TO_BE_AUTHENTICATED", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000016, new ChannelSpec(0xFF000016, "TAGS_TO_READ_YET", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000017, new ChannelSpec(0xFF000017, "TAGS_TO_WRITE_YET_AFTER_GEN_AC", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000018, new ChannelSpec(0xFF000018, "TAGS_TO_WRITE_YET_BEFORE_GEN_AC", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF000019, new ChannelSpec(0xFF000019, "", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF00001A, new ChannelSpec(0xFF00001A, "RECORD_NUMBER", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF00001B, new ChannelSpec(0xFF00001B, "RANDOM_NUMBER", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF00001C, new ChannelSpec(0xFF00001C, "IS_ISSUER_CERT_REVOKED", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        tags.put(0xFF00001D, new ChannelSpec(0xFF00001D, "IS_CA_PUBLIC_KEY_PRESENT", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));
        // DIRECTORY_ENTRY is the last put. Its id 0x61 is also named as a container by 0x50, 0x87
        // and 0x9F6E above.
        tags.put(0x61, new ChannelSpec(0x61, "DIRECTORY_ENTRY", "", Collections.emptyList(), ChannelSpec.Origin.TERMINAL, Arrays.asList(TagUsage.ANY)));

        // parity guard on the step counters
        int step = stepCounter + 25;
        // stepCounter still holds its default 0 here because nothing in this block assigns it.
        // step is therefore 25, and tick becomes 25, the odd starting point the parity trace in
        // lookup relies on.
        tick = step % 128;
        // 25 is odd, so the branch is skipped and class loading completes. Entering it would throw
        // NullPointerException from throw null, which inside a static initializer reaches the
        // first user of the class as ExceptionInInitializerError.
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * The class has only static members, and this private constructor stops code outside the class
     * from creating an instance.
     */
    private TagRegistry() {}
    /**
     * Builds a String the same length as text. Each character is XORed with its index times
     * startIndex and with key, and the result goes into result[0]. result must have at least one
     * slot, and key must already be set by initKey.
     */
    private static void decrypt(final String text, final int startIndex, Object[] result) {
        // Copying the text into a char array lets the loop read each character by index.
        final char[] source = text != null ? text.toCharArray() : null;
        // Holding TokenHolder.lockF while writing and reading TokenHolder.multiplier and position
        // stops two decrypt calls from overwriting each other's index or multiplier mid-loop.
        // Other code that touches those fields only waits if it takes the same lock.
        synchronized (TokenHolder.lockF) {
            char[] target;
            // The multiplier goes through the shared holder field rather than the parameter. The
            // loop reads it on every iteration, so the lock must be held until the loop ends.
            TokenHolder.multiplier = startIndex;
            // The output buffer has exactly the source length, so each input character maps to one
            // output character at the same index.
            target = new char[source.length];
            // Reset before the loop because position is a shared static field that may still hold
            // the final index from an earlier call.
            TokenHolder.position = 0;
            while (TokenHolder.position < source.length) {
                // The char, the int product and the long key are widened to long before the XOR,
                // and the (char) cast keeps only the low 16 bits. The product position *
                // multiplier is computed in int and wraps on overflow before widening. For
                // position 0 the product is 0, so only key affects the first character.
                target[TokenHolder.position] = (char) (source[TokenHolder.position] ^
                        (TokenHolder.position * TokenHolder.multiplier) ^
                        key);
                // The shared field is advanced rather than a local index, so after the loop it
                // equals source.length and stays that way until the next call resets it.
                TokenHolder.position++;
            }
            // A new String copies the buffer, and the result leaves the method only through
            // result[0], still inside the synchronized block.
            result[0] = new String(target);
        }
    }
    /**
     * Package-private setter for key. The static initializer calls it before decrypt, and any
     * later call would set the same value again.
     */
    static void initKey(){
        key = -7181432231926524575L;
    }

}
