/*
 * Generates fresh entropy bytes, records them in the kernel store under two tags and sends a
 * relay-resistance command that carries the second tag's object. RelayResistanceCheckStep calls
 * execute to start the exchange, and RelayResistanceResponseHandler calls it again for each retry,
 * so every command carries newly drawn bytes.
 */
package com.s.fu;

import com.gardatia.command.Command;
import com.gardatia.core.State;
import com.gardatia.core.TerminalSession;
import com.gardatia.entropy.EntropySource;
import com.gardatia.exception.KernelException;
import com.gardatia.flow.FlowNode;
import com.gardatia.kernelstate.KernelState;
import com.gardatia.message.Message;
import com.gardatia.step.BaseStep;
import com.gardatia.store.DataStores;
import com.gardatia.store.TlvStore;
import com.gardatia.tlv.TlvFactory;
import com.gardatia.tlv.TlvList;
import com.gardatia.tlv.TlvObject;
import com.gardatia.util.Bytes;

public final class AuthorizeStep extends BaseStep {
	/**
	 * Kernel data store. The entropy objects are written here, and the response handler reads the
	 * same store.
	 */
	private TlvStore display;
	private EntropySource entropySource;

	public AuthorizeStep(TerminalSession terminal, EntropySource entropySource) {
		super(terminal);
		display = ((DataStores) terminal.dataStores()).kernelStore();
		this.entropySource = entropySource;
	}

	@Override
	public final void execute(Message message, State state, FlowNode node) {
		KernelState kernelState = (KernelState) state;
		TlvObject dataObject;
		try {
			// The same byte array is wrapped under both tags, so both objects hold identical
			// content.
			byte[] cardData = entropySource.nextBytes();
			TlvObject entropyObject = TlvFactory.create(40759, cardData);
			display.add(entropyObject);
			Bytes.wrap(cardData).toHex();
			dataObject = TlvFactory.create(14648065, cardData);
			display.put(dataObject);
		} catch (KernelException cardDataErrorException) {
			// If drawing the bytes or building a TLV fails, the node fails and no command is sent.
			node.fail(message, cardDataErrorException);
			return;
		}
		// The command payload holds only the second-tag object, not the first one.
		TlvList tlvList = new TlvList();
		tlvList.add(dataObject);
		sendCommand(Command.RELAY_RESISTANCE, kernelState.link.channel(), kernelState, kernelState.settings.parameters(),
				tlvList);
	}

}
