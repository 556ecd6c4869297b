package com.s.fi;

import java.util.Arrays;

/**
 * Passes only when all five ICC fields equal the values stored under five consecutive keys. The
 * first value comes from card1, the other four from card2.
 */
public final class IccDataMatchAssessment implements com.s.gi.Assessment {

    private com.s.logging.Telemetry tracker = com.s.logging.Telemetry.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private com.s.card.CardData card1;
    private com.s.card.CardData card2;
    private com.s.fh.IccData icc;

    @Override
    public final Object performAssessment() {
        return isValid();
    }

    public IccDataMatchAssessment(com.s.card.CardData card1, com.s.card.CardData card2, com.s.fh.IccData icc) {
        this.card1 = card1;
        this.card2 = card2;
        this.icc = icc;
    }

    private Boolean isValid() {
        byte[] applicationBytes = icc.getTagA();

        byte[] expiryBytes = icc.getTagB();

        byte[] pinStatusBytes = icc.getTagC();

        byte[] cardEntryModeByte = icc.getTagD();

        byte[] panSequenceNo = icc.getTagE();

        com.s.util.HexBytes.wrap(applicationBytes).toHex();

        com.s.util.HexBytes.wrap(expiryBytes).toHex();

        com.s.util.HexBytes.wrap(pinStatusBytes).toHex();

        com.s.util.HexBytes.wrap(cardEntryModeByte).toHex();

        com.s.util.HexBytes.wrap(panSequenceNo).toHex();

        // No exception is caught here, so a failed key lookup propagates to the caller.
        byte[] firstApplication = card1.findCard(14648065).getValue().toBytes();

        byte[] secondApplication = card2.findCard(14648066).getValue().toBytes();

        byte[] thirdApplication = card2.findCard(14648067).getValue().toBytes();

        byte[] fourthApplication = card2.findCard(14648068).getValue().toBytes();

        byte[] fifthApplication = card2.findCard(14648069).getValue().toBytes();

        com.s.util.HexBytes.wrap(firstApplication).toHex();

        com.s.util.HexBytes.wrap(secondApplication).toHex();

        com.s.util.HexBytes.wrap(thirdApplication).toHex();

        com.s.util.HexBytes.wrap(fourthApplication).toHex();

        com.s.util.HexBytes.wrap(fifthApplication).toHex();

        // Each pair must match in length and content, and two null arrays count as equal.
        // Evaluation stops at the first mismatch.
        return Arrays.equals(applicationBytes, firstApplication)
                && Arrays.equals(expiryBytes, secondApplication)
                && Arrays.equals(pinStatusBytes, thirdApplication)
                && Arrays.equals(cardEntryModeByte, fourthApplication)
                && Arrays.equals(panSequenceNo, fifthApplication);
    }
}
