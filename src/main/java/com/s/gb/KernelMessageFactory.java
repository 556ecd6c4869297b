/*
 * Builds the two billing messages declared by KernelMessages. The types come from the
 * KernelMessageIds given at construction, and the inherited builderId is stamped as connectState.
 */
package com.s.gb;

import com.s.id.Identifier;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.message.MessagePayload;
import com.s.process.ProcessMessageBuilder;

public final class KernelMessageFactory extends ProcessMessageBuilder implements KernelMessages {

    private KernelMessageIds messageIds;

    public KernelMessageFactory(KernelMessageIds messageIds, Identifier builderId) {
        super(builderId);
        this.messageIds = messageIds;
    }

    @Override
    public final Message connectPrimary(Identifier source) {
        // Each call makes a new builder and a new payload, so no two messages share a payload.
        MessageBuilder builder = new MessageBuilder();
        builder.type = this.messageIds.getPrimaryBilling();
        builder.source = source;
        builder.connectState = builderId;
        builder.payload = new MessagePayload();
        return builder.build();
    }

    @Override
    public final Message connectSecondary(Identifier source) {
        // Differs from connectPrimary only in the message type.
        MessageBuilder builder = new MessageBuilder();
        builder.type = this.messageIds.getSecondaryBilling();
        builder.source = source;
        builder.connectState = builderId;
        builder.payload = new MessagePayload();
        return builder.build();
    }
}
