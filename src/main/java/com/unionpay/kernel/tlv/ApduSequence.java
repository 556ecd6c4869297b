package com.unionpay.kernel.tlv;

import com.unionpay.kernel.apdu.ApduCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * The commands still to send to the card, in order.
 */
public class ApduSequence {
    public final List<ApduCommand> commands = new ArrayList<>();
}
