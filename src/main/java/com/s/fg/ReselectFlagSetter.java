/*
 * Sets the reselect flag on the selection context, which the ReselectHandler checks later; this
 * handler sends nothing itself.
 */
package com.s.fg;

import com.contactless.message.Message;
import com.contactless.outcome.Outcome;
import com.contactless.rules.MessageHandler;
import com.contactless.terminal.Workflow;
import com.contactless.workflow.SelectionContext;

/**
 * Requests a reselection on the selection context.
 */
public final class ReselectFlagSetter implements MessageHandler {
    /**
     * Instantiate a ReselectFlagSetter.
     */
    public ReselectFlagSetter() { }

    /**
     * The workflow must be a SelectionContext; the flag stays set until ReselectHandler clears it.
     */
    @Override
    public final void
    handle(final Message message, final Workflow workflow, final Outcome outcome) {

        ((SelectionContext) workflow).reselectRequested = true;
    }
}
