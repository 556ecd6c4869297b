package com.s.fg;

import com.contactless.apdu.Command;
import com.contactless.bytes.Ascii;
import com.s.dispatch.BaseMessageDispatcher;
import com.contactless.message.Message;
import com.contactless.outcome.Outcome;
import com.contactless.terminal.KernelTerminal;
import com.contactless.terminal.Workflow;
import com.contactless.tlv.TagList;
import com.contactless.workflow.SelectionContext;

/**
     * Sends the PPSE selection.
     */
    public final class PpseSelectHandler extends BaseMessageDispatcher {


        /**
         * Constructs a PpseSelectHandler.
         *
         * @param terminal terminal.
         */
        public PpseSelectHandler(

            final KernelTerminal terminal) {

            super(terminal);

        }


        /**
         * Downcasts the {@link Workflow} and dispatches the PPSE selection.
         *
         * @param message the message.
         * @param code is the workflow.
         * @param outcome is the outcome
         */
        @Override
        public final void handle(
            final Message message,
            final Workflow code,
            final Outcome outcome) {

            SelectionContext emvContext =
                (SelectionContext) code;

            final TagList dispatcherBuffer =
                new TagList();

            // Tag 0xFF000008 carries the name to select. "2PAY.SYS.DDF01" is the EMV contactless
            // directory name (PPSE).
            dispatcherBuffer.put(
                0xFF000008,
                Ascii.encode("2PAY.SYS.DDF01"));

            // The select goes over the PPSE route with the kernel's parameters. This handler only
            // dispatches the command and waits for no reply itself.
            this.dispatch(
                Command.SELECT_PPSE,
                emvContext.routing.forPpse(),
                emvContext, emvContext.kernelSettings.getParameters(),
                dispatcherBuffer);
        }

    }
