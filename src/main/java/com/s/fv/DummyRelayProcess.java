/*
 * A kernel process whose flow is a single named node. Its transitions map the transaction
 * process's step key to a DummyRelayStep. The constructor builds the DummyRelayState with a new
 * CipherKeys and the given reader. The reader also serves as this process's message builder, and
 * the CipherKeys key is where the step later moves the flow.
 */
package com.s.fv;

import com.gardatia.builder.MessageBuilder;
import com.gardatia.core.Display;
import com.gardatia.core.TerminalSession;
import com.gardatia.flow.FlowNode;
import com.gardatia.flow.NamedFlowNode;
import com.gardatia.flow.Transitions;
import com.gardatia.kernel.KernelProcess;
import com.gardatia.key.KeyScope;
import com.gardatia.key.KeyStore;
import com.gardatia.reader.ReaderBuilder;
import com.gardatia.reader.TransactionProcess;
import com.gardatia.settings.KernelSettings;

import java.util.Collections;

public final class DummyRelayProcess extends KernelProcess {
	public DummyRelayProcess(TerminalSession terminal, KernelSettings deviceAction,
			TransactionProcess transactionProcess, ReaderBuilder reader,
			Display display) {
		// Passes the settings' defaults and a list holding only this kernel id.
		super(terminal, deviceAction.defaults(),
				new DummyRelayState(deviceAction, transactionProcess, new CipherKeys(), reader),
				Collections.singletonList(deviceAction.kernelId()), display);
	}

	@Override
	public final FlowNode createFlow() {
		DummyRelayState relayState = (DummyRelayState) state;
		FlowNode request =
				new NamedFlowNode(relayState,
						new KeyStore(KeyScope.defaultScope(),
								"Dummy RRP"));
		Transitions certificateList = new Transitions(
				new KeyStore(KeyScope.defaultScope()));
		// DummyRelayStep runs only when the transaction process's step key is triggered.
		certificateList.register(relayState.transactionProcess.stepKey(), new DummyRelayStep(terminal));
		request.setTransitions(certificateList);
		return request;
	}

	@Override
	public final MessageBuilder messageBuilder() {
		// The same reader object stored in the state serves as the message builder.
		return ((DummyRelayState) state).reader;
	}

}
