/*
 * Decides whether relay resistance runs for this transaction. It runs only when the terminal's
 * configuration flags and the card's capabilities both enable it. In that case the retry counter
 * is reset, AuthorizeStep sends the first command and the flow advances. Otherwise the
 * verification results are marked as not performed and a process message, built by the builder
 * registered for the kernel id, is sent before the node completes.
 */
package com.s.fu;

import com.gardatia.builder.MessageBuilders;
import com.gardatia.core.State;
import com.gardatia.core.TerminalSession;
import com.gardatia.flow.FlowNode;
import com.gardatia.kernelstate.KernelState;
import com.gardatia.key.KeyStore;
import com.gardatia.message.Message;
import com.gardatia.process.ProcessMessageBuilder;
import com.gardatia.step.BaseStep;
import com.gardatia.store.DataStores;
import com.gardatia.store.TlvStore;
import com.gardatia.tlv.CardCapabilities;
import com.gardatia.tlv.ConfigurationFlags;
import com.gardatia.tlv.VerificationResults;

public final class RelayResistanceCheckStep extends BaseStep {
	private TlvStore kernelStore;
	private TlvStore terminalStripe;
	private TlvStore context;
	private AuthorizeStep step;

	public RelayResistanceCheckStep(TerminalSession terminal, AuthorizeStep authorizeStep) {
		super(terminal);
		kernelStore = ((DataStores) terminal.dataStores()).kernelStore();
		terminalStripe = ((DataStores) terminal.dataStores()).terminalStore();
		context = ((DataStores) terminal.dataStores()).cardStore();
		step = authorizeStep;
	}

	@Override
	public final void execute(Message message, State state, FlowNode node) {
		KernelState kernelState = (KernelState) state;
		// The store lookups are cast without checks. If the terminal or card object is absent, the
		// method calls below throw a NullPointerException.
		VerificationResults config = (VerificationResults) kernelStore.get(149);
		CardCapabilities context = (CardCapabilities) this.context.get(130);
		ConfigurationFlags terminalFlags = (ConfigurationFlags) terminalStripe.get(14647579);

		boolean isTerminalOnline = terminalFlags.isRelayResistanceEnabled();
		boolean isAmountConfirmationSet =
				context.isRelayResistanceSupported();
		if (isTerminalOnline && isAmountConfirmationSet) {
			// The response handler allows retries only while this counter is below 2, so it must
			// start at zero for each new check.
			kernelState.relayAttempts = 0;
			step.execute(message, state, node);
			// The flow advances only after AuthorizeStep has tried to send the command. If that
			// send failed, node.fail has already been called before this move.
			node.moveTo(kernelState.flow.nextKey());
			return;
		}

		config.setRelayResistanceNotPerformed();
		KeyStore keyStore = kernelState.settings.kernelId();
		// Without a builder for this kernel id, nothing is sent and a SecurityException ends the
		// step.
		if (MessageBuilders.BUILDERS.containsKey(keyStore)) {
			Message requestToSecurityMessageBuilder =
					((ProcessMessageBuilder) MessageBuilders.BUILDERS.get(keyStore)).build(kernelState.settings.parameters(), null,
							true);
			terminal.send(requestToSecurityMessageBuilder);
			node.complete();
		} else {
			throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
		}
	}

}
