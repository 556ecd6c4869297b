/*
 * Builds outgoing Outcome objects for the three card-reader requests, sending an APDU, powering on
 * and powering off. Each method fills a fresh OutcomeBuilder with the matching event from the
 * shared ApduEvents, the caller's target and replyTo, this factory's source id and a payload. Only
 * sendApdu carries data; the power requests send an EmptyPayload.
 */
package com.gardatia.apdu;

import com.gardatia.command.ApduCommand;
import com.gardatia.core.Symbol;
import com.gardatia.outcome.EmptyPayload;
import com.gardatia.outcome.Outcome;
import com.gardatia.outcome.OutcomeBuilder;
import com.gardatia.output.OutputFactory;
import com.gardatia.payload.CommandPayload;
import com.gardatia.reader.CardReaderOutputs;

public final class ApduOutputs extends OutputFactory implements CardReaderOutputs {
    /**
     * Held only to read the event types; it must be the same instance the state machine
     * registered.
     */
    private ApduEvents context;

    public ApduOutputs(final ApduEvents powerCommands, final Symbol id) {
        super(id);
        this.context = powerCommands;
    }


    @Override
    public final Outcome sendApdu(final Symbol target,
                                  final ApduCommand apduCommand,
                                  final Symbol replyTo) {

        final OutcomeBuilder builder = new OutcomeBuilder();
        builder.event = context.apduCommandEvent;
        builder.payload = new CommandPayload(apduCommand);
        // sourceId is inherited from OutputFactory and comes from the id passed to super.
        builder.source = sourceId;
        builder.target = target;
        builder.replyTo = replyTo;

        return builder.build();
    }


    @Override
    public final Outcome powerOn(final Symbol target, final Symbol replyTo) {

        final OutcomeBuilder builder = new OutcomeBuilder();
        builder.event = context.powerOnEvent;
        builder.source = sourceId;
        builder.target = target;
        builder.replyTo = replyTo;
        // Power requests carry no data, so an EmptyPayload is attached rather than leaving the
        // payload unset.
        builder.payload = new EmptyPayload();

        return builder.build();
    }

    @Override
    public final Outcome powerOff(final Symbol target, final Symbol replyTo) {

        final OutcomeBuilder builder = new OutcomeBuilder();
        builder.event = context.powerOffEvent;
        builder.source = sourceId;
        builder.target = target;
        builder.replyTo = replyTo;
        builder.payload = new EmptyPayload();

        return builder.build();
    }


}
