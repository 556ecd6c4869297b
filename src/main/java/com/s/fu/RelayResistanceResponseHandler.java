/*
 * Handles the card's reply to the relay-resistance command. Status-word, parsing and reader errors
 * each finish with an error outcome. onResponse merges the returned TLVs into the card store and
 * turns the timer reading into a measured value by subtracting terminal and card amounts, then
 * stores the result. Below a lower bound it fails. Above an upper bound it retries through
 * AuthorizeStep up to twice. Otherwise it records the attempt count, sets verification-result bits
 * from ratio and limit checks, and finishes successfully.
 */
package com.s.fu;

import com.gardatia.builder.MessageBuilders;
import com.gardatia.core.TerminalSession;
import com.gardatia.kernel.ProcessState;
import com.gardatia.kernelstate.KernelState;
import com.gardatia.key.KeyStore;
import com.gardatia.message.Message;
import com.gardatia.outcome.ErrorCode;
import com.gardatia.outcome.ReaderError;
import com.gardatia.parser.ResponseParser;
import com.gardatia.process.ProcessMessageBuilder;
import com.gardatia.response.ResponseHandler;
import com.gardatia.tlv.TlvFactory;
import com.gardatia.tlv.TlvList;
import com.gardatia.tlv.TlvObject;
import com.gardatia.tlv.VerificationResults;
import com.gardatia.util.ByteUtils;
import com.gardatia.util.Bytes;

import java.util.List;
import java.util.Objects;

public final class RelayResistanceResponseHandler extends ResponseHandler {

	/**
	 * Used to resend the command on a retry, which draws new entropy each time.
	 */
	private final AuthorizeStep billingStep;

	public RelayResistanceResponseHandler(TerminalSession terminal, AuthorizeStep authorizeStep,
			ResponseParser parser) {
		super(terminal, parser);
		billingStep = authorizeStep;
	}

	@Override
	public final void onStatusWord(short s) {
		finish(outcomes.forStatusWord(ErrorCode.STATUS_BYTES, s), false);
	}

	@Override
	public final void onParsingError() {
		outcomes.prepare();
		finish(outcomes.forErrorCode(ErrorCode.PARSING_ERROR), false);
	}

	@Override
	public final void onError(ReaderError communicationOutput) {
		finish(outcomes.forError(communicationOutput), false);
	}

	@Override
	public final void onResponse(List<TlvObject> list) {
		KernelState kernelState = (KernelState) state;
		SDKEnv.addAll(list);
		VerificationResults config = (VerificationResults) kernelStore.get(149);

		// Example: elapsed 50 gives 500. With terminal 14647604 = 100, terminal 14647605 = 120 and
		// card 14648069 = 80, the smaller of the last two (80) is subtracted, so the net is 320.
		float transactionAmount = timer.elapsed * 10L;
		int emvQuickDrop = readTerminalAmount(14647604);
		int rawQuickEmvThreshold = readTerminalAmount(14647605);
		int rawTerminalExpress = readCardAmount(14648069);
		int terminalExpress = Math.min(rawQuickEmvThreshold, rawTerminalExpress);
		float netTransactionAmount =
				transactionAmount - emvQuickDrop - terminalExpress;
		// A negative net is clamped to 0, so measuredAmount is never negative. It is stored in two
		// bytes.
		int measuredAmount = (int) Math.floor(Math.max(0.0F, netTransactionAmount));
		kernelStore.put(TlvFactory.create(14648070, ByteUtils.toBytes(measuredAmount, 2)));

		int minCashRequestVal = readTerminalAmount(14647602);
		int cardPresentThreshold = readCardAmount(14648067);
		// Example: card 14648067 = 200 and terminal 14647602 = 50 give a lower bound of 150. A
		// measured value of 320 passes, while 140 would fail.
		int valToBeChecked = Math.max(0, cardPresentThreshold - minCashRequestVal);
		int enhancedServicesAmount =
				Math.max(0, valToBeChecked);
		// A result below the lower bound fails at once with CARD_DATA_ERROR, without any retry.
		if (measuredAmount < enhancedServicesAmount) {
			outcomes.prepare();
			finish(outcomes.forErrorCode(ErrorCode.CARD_DATA_ERROR), false);
			return;
		}

		int rawSelectAmount = readCardAmount(14648068);
		// Upper bound is card 14648068 plus terminal 14647603. For example, 300 + 50 = 350, so 320
		// is not above it and no retry follows.
		int selectAmount = rawSelectAmount +
				readTerminalAmount(14647603);

		boolean amountGreaterThanTRCThreshold = measuredAmount > selectAmount;

		// The counter starts at 0, so retries happen at counts 0 and 1. That means at most three
		// commands in total before the else branch runs, even if the bound is still exceeded.
		if (kernelState.relayAttempts < 2 && amountGreaterThanTRCThreshold) {
			kernelState.relayAttempts++;
			billingStep.execute(message, state, node);
		} else {
			// Records how many retries were made; the value is 0 when the first response was
			// within bounds.
			kernelStore.put(TlvFactory.create(14648071,
					Bytes.ofInt(kernelState.relayAttempts).toArray()));
			if (amountGreaterThanTRCThreshold) {
				config.setTimeLimitsExceeded();
			}

			int rawTerminalThreshold = readTerminalAmount(14647607);
			int rawTerminalFloorLimit = readTerminalAmount(14647606);
			int rawTerminalTransactionLimit =
					readTerminalAmount(14647605);
			int terminalTransactionLimit = readCardAmount(14648069);
			int rawCVM_RequiredAmount = readCardAmount(14648067);
			// A zero on either side sets the threshold bit directly, which also avoids dividing by
			// zero in the ratios below.
			if (terminalTransactionLimit == 0 || rawTerminalTransactionLimit == 0) {
				config.setThresholdExceeded();
			} else {
				// Integer percentages in both directions. Example: card 80 and terminal 120 give
				// 66 and 150. With 14647607 = 70, the first ratio (66) is below it, so the
				// threshold bit is set.
				boolean amountGreaterThanTTCThreshold =
						(terminalTransactionLimit * 100 / rawTerminalTransactionLimit) < rawTerminalThreshold;
				boolean amountLessThanTTFThreshold =
						(rawTerminalTransactionLimit * 100 / terminalTransactionLimit) < rawTerminalThreshold;
				// The measured value minus card 14648067 is clamped at 0, then compared with
				// terminal 14647606.
				boolean amountGreaterThanTFLimit =
						Math.max(0, measuredAmount - rawCVM_RequiredAmount) > rawTerminalFloorLimit;
				if (amountGreaterThanTTCThreshold || amountLessThanTTFThreshold
						|| amountGreaterThanTFLimit) {
					config.setThresholdExceeded();
				}
			}
			// Marked as performed whether or not the time-limit or threshold bits were set above.
			config.setRelayResistancePerformed();
			finish(null, true);
		}
	}

	@Override
	public final Message buildMessage(TlvList tlvList, boolean buildOnline) {
		ProcessState current = (KernelState) state;
		KeyStore keyStore = current.settings.kernelId();
		if (MessageBuilders.BUILDERS.containsKey(keyStore)) {
			return ((ProcessMessageBuilder) MessageBuilders.BUILDERS.get(keyStore)).build(current.settings.parameters(),
					tlvList, buildOnline);
		} else {
			throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
		}
	}

	/**
	 * A tag missing from the terminal store reads as 0, which feeds the subtractions and zero
	 * checks above as zero.
	 */
	private int readTerminalAmount(int tag) {
		TlvObject tlv = terminalStore.get(tag);
		Objects.nonNull(tlv);
		return tlv != null ? ByteUtils.toInt(tlv.value().toBytes()) : 0;
	}

	/**
	 * Reads from the card store that onResponse fills with the returned TLVs. A missing tag reads
	 * as 0.
	 */
	private int readCardAmount(int tag) {
		TlvObject tlv = SDKEnv.get(tag);
		Objects.nonNull(tlv);
		return tlv != null ? ByteUtils.toInt(tlv.value().toBytes()) : 0;
	}

}
