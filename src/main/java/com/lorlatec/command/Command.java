package com.lorlatec.command;

/** A command of the kernel's proprietary flows, data included, ready to send to the card. */
public final class Command extends com.talrolio.mpos.sdk.card.apdu.base.ApduRequest {
    public Command(int instruction, int p1, byte[] data) {
        super(0x80, instruction, p1, 0x00, data, 0x00);
    }
}
