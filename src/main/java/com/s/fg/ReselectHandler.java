/*
 * When the selection context's reselect flag is set, this handler takes the reader composer's
 * current response and wraps it in a message from the kernel's registered factory. It sends that
 * message, clears the flag, and sets the outcome's kernel to the one routed after reselection.
 * When the flag is not set, the request, workflow and outcome pass unchanged to the next handler.
 */
package com.s.fg;

import com.contactless.builder.BuilderRegistry;
import com.contactless.context.ReaderContext;
import com.contactless.context.ResponseComposer;
import com.contactless.kernel.KernelMessageFactory;
import com.contactless.message.Message;
import com.contactless.outcome.Outcome;
import com.contactless.rules.MessageHandler;
import com.contactless.scheme.KernelId;
import com.contactless.terminal.KernelTerminal;
import com.contactless.terminal.Workflow;
import com.contactless.workflow.SelectionContext;

/**
 * Sends the last response again when a reselection was requested, otherwise passes control on.
 */
public final class ReselectHandler implements MessageHandler {

	private MessageHandler nextHandler;
	private KernelTerminal terminal;
	private ResponseComposer responseComposer;


	public ReselectHandler(final KernelTerminal terminal, final MessageHandler next) {
		this.nextHandler = next;
		this.terminal = terminal;
		// This is the composer shared with NextCandidateSelector, so the response it last composed
		// is the one resent here.
		this.responseComposer = ((ReaderContext)terminal.getContext()).contactlessCardStream;
	}



	@Override
	public final void handle(Message request, Workflow wfContext, Outcome result) {

		SelectionContext context =
				(SelectionContext)wfContext;


		if(context.reselectRequested) {

             responseComposer.currentResponse();
                        KernelId selection =
	                                context.kernelSettings.getKernelId();

                                if (BuilderRegistry.registry.containsKey(
                                                selection)) {

                                        final KernelMessageFactory messageBuilder =
                                                        (KernelMessageFactory) BuilderRegistry.registry.get(
                                                                        selection);
                                        final Message selectMessage =
                                                        (messageBuilder).createMessage(
                                                                        context.kernelSettings.getParameters(),
                                                                        responseComposer.currentResponse(),
                                                                        false);

					this.terminal.send(selectMessage);
					// The flag is cleared only after the send, so a missing factory leaves the
					// flag set.
					context.reselectRequested = false;
					result.setKernel(context.kernelRouting.afterReselect());

                                } else {
                                        // The exception propagates with the flag and the outcome's
                                        // kernel unchanged.
                                        throw new SecurityException("Security Incident : "
                                                        + "Failed to build ProcessMessageBuilder.");
                                }

		}
		else {

			// Without a reselection, no message is sent here.
			this.nextHandler.handle(request, wfContext, result);
		}


	}

}
