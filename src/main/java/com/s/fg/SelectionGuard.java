/*
 * Clears the reader context's current selection, then hands the same request, workflow and outcome
 * to NextCandidateSelector.
 */
package com.s.fg;

import com.contactless.context.ReaderContext;
import com.contactless.message.Message;
import com.contactless.outcome.Outcome;
import com.contactless.rules.MessageHandler;
import com.contactless.terminal.KernelTerminal;
import com.contactless.terminal.Workflow;

/**
 * Clears the current selection on the reader context before handing over to the next candidate selector.
 *
 */
public final class SelectionGuard implements MessageHandler {
    private NextCandidateSelector nextSelector;
    private KernelTerminal terminal;

    public SelectionGuard(final KernelTerminal terminal, final NextCandidateSelector selector) {
        this.nextSelector = selector;
        this.terminal = terminal;
    }

    @Override
    public final void handle(final Message request, final Workflow wf, final Outcome outcome) {
        ((ReaderContext)terminal.getContext()).clearSelection();
        // The delegation follows the clear, so the selector runs after the selection has just been
        // cleared.
        nextSelector.handle(request, wf, outcome);
    }
}
