/*
 * Sends a process message built from the kernel settings' defaults, with no TLVs and the online
 * flag set. It uses the builder registered for the kernel id, then moves the flow node to the key
 * held by the state's CipherKeys. If no builder is registered, a SecurityException is thrown and
 * nothing is sent.
 */
package com.s.fv;

import com.gardatia.builder.MessageBuilders;
import com.gardatia.core.State;
import com.gardatia.core.TerminalSession;
import com.gardatia.flow.FlowNode;
import com.gardatia.handler.StepHandler;
import com.gardatia.key.KeyStore;
import com.gardatia.message.Message;
import com.gardatia.process.ProcessMessageBuilder;

public final class DummyRelayStep implements StepHandler {
	private TerminalSession terminal;

	public DummyRelayStep(TerminalSession terminal) {
		this.terminal = terminal;
	}

	@Override
	public final void execute(Message type, State process,
			FlowNode terminalStatus) {
		DummyRelayState relayState = (DummyRelayState) process;
		KeyStore keyStore = relayState.settings.kernelId();
		if (MessageBuilders.BUILDERS.containsKey(keyStore)) {
			Message requestToSecurityMessageBuilder =
					((ProcessMessageBuilder) MessageBuilders.BUILDERS.get(keyStore)).build(relayState.settings.defaults(),
							null, true);
			terminal.send(requestToSecurityMessageBuilder);
			// The target key comes from CipherKeys, which builds it once at construction.
			terminalStatus.moveTo(relayState.securityFramework.getKeyStore());
		} else {
			throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
		}
	}
}
