/*
 * Takes the next candidate from the selection context's queue, copies that candidate's matched
 * card tags into the reader's selected data, and dispatches a SELECT AID that carries the
 * candidate AID. The outcome then moves to the kernel routed after AID selection. When the queue
 * is empty, it composes an EMPTY_CANDIDATE_LIST error through the reader's response composer,
 * using the context's dispatcher value as the DF name. It sends that error through the kernel's
 * registered message factory and completes the outcome.
 */
package com.s.fg;

import com.contactless.apdu.Command;
import com.contactless.builder.BuilderRegistry;
import com.contactless.bytes.ByteString;
import com.contactless.context.ReaderContext;
import com.contactless.context.ResponseComposer;
import com.contactless.context.TagStore;
import com.s.dispatch.BaseMessageDispatcher;
import com.contactless.error.ErrorType;
import com.contactless.kernel.KernelMessageFactory;
import com.contactless.logging.SdkLogger;
import com.contactless.message.Message;
import com.contactless.outcome.Outcome;
import com.contactless.scheme.KernelId;
import com.contactless.terminal.KernelTerminal;
import com.contactless.terminal.Workflow;
import com.contactless.tlv.TagList;
import com.contactless.workflow.CandidateQueue;
import com.contactless.workflow.SelectionContext;

/**
 * Selects the next queued candidate, or reports an empty candidate list.
 */
public final class NextCandidateSelector extends BaseMessageDispatcher {

	private final SdkLogger logger = SdkLogger.create(
			"ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

	private ResponseComposer responseComposer;


	public NextCandidateSelector(KernelTerminal terminal) {
		super(terminal);
		// The same composer object that ReselectHandler reads its current response from.
		responseComposer =
				((ReaderContext)terminal.getContext()).contactlessCardStream;

	}

	@Override
	public final void handle(Message request, Workflow wfContext, Outcome outcome) {
		SelectionContext context = (SelectionContext)wfContext;

		TagList card;

		CandidateQueue queue = context.billingInfo;
		if(!queue.pending.isEmpty()) {
			// next() sets the chosen candidate, which is then the key for its card tags and the
			// source of the AID put at 0xFF000007.
			context.saasConfig = queue.next();
			card = context.billingInfo.tagsByCandidate.get(context.saasConfig);
		}else {


			ByteString dispatcherAID =
					context.dispatcher;
			dispatcherAID.toHex();
			ResponseComposer composer = responseComposer;
			ErrorType error = ErrorType.EMPTY_CANDIDATE_LIST;

			// The DF name is attached before the error is composed, so the error tag list carries
			// it.
			composer.dfName.set(dispatcherAID);
			composer.response.attach(composer.dfName);

			TagList cardData = composer.error(error);

			KernelId scheme =
					context.kernelSettings.getKernelId();

			// If no factory is registered for the kernel id, a SecurityException is thrown, and
			// nothing is sent or completed.
			if (BuilderRegistry.registry.containsKey(
					scheme)) {


				final KernelMessageFactory messageBuilder =
						(KernelMessageFactory) BuilderRegistry.registry.get(
								scheme);

				final Message selectMessage = messageBuilder.createMessage(
						context.kernelSettings.getParameters(), cardData, false);

				terminal.send(selectMessage);

			} else {
				throw new SecurityException("Security Incident : "
						+ "Failed to build ProcessMessageBuilder.");
			}

			outcome.complete();
			// The return is needed because card is never assigned on this path.
			return;
		}

		boolean hasTag = card.contains(0x9F05);

		Object[] payload = { hasTag };

		if(hasTag) {

			payload[0] = card.get(0x9F05);

		}
		payload[0] = card.count();
		TagStore selected =
				((ReaderContext)terminal.getContext()).getSelectedData();

		// The selected data is filled before the dispatch, so it already holds the candidate's
		// tags when the command goes out.
		selected.storeAll(card);
		payload[0] = selected.findCard(0x9F05);


		TagList purchaseCache = new TagList();
		purchaseCache.put(0xFF000007,
				context.saasConfig.getAid());

		purchaseCache.put(0xFF000006, ByteString.fromHex("00"));
		this.dispatch(Command.SELECT_AID, context.routing.forAid(), context, context.kernelSettings.getParameters(), purchaseCache);

		KernelId chosen
		= context.kernelRouting.afterAidSelect();

		// The kernel is set only when it differs from the outcome's current one.
		if( outcome.getState().kernel != chosen) {
			outcome.setKernel(context.kernelRouting.afterAidSelect());
		}

	}
}
