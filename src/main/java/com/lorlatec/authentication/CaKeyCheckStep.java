/*
 * Gates the flow on the card's authentication inputs and the CA public key. process clears the
 * condition step's flag and sets the EIGHTH terminal flag bit, then proceeds only when all five
 * authentication data contents are non-null and a CA public key is attached. In any other case it
 * marks the condition step failed and unavailable and aborts.
 */
package com.lorlatec.authentication;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.lorlatec.authdata.AuthenticationData;
import com.lorlatec.condition.ConditionStep;
import com.lorlatec.flags.FlagByte;
import com.lorlatec.flow.FlowStep;
import com.lorlatec.flow.StepInput;
import com.lorlatec.graph.Flow;
import com.lorlatec.terminal.TerminalState;

public final class CaKeyCheckStep implements FlowStep {

	/**
	 * Ends in exactly one of proceed() or abort(); the early return after proceed keeps the
	 * failure path from also running.
	 */
	@Override
	public final void process(StepInput input) {
		Object[] stateArgs = new Object[2];
		ConditionStep conditionStep = input.getProcessingData().conditionStep();
		stateArgs[0] = conditionStep;
		TerminalState terminalState = input.getProcessingData().terminalState();

		conditionStep.setFlag(false);

		FlagByte terminalFlags = terminalState.terminalFlags;
		stateArgs[1] = terminalState;
		// Set unconditionally, so the bit stays on even when the step later aborts.
		terminalFlags.set(FlagByte.Bit.EIGHTH, true);

		// Flow data must be AuthenticationData, or this cast throws ClassCastException.
		AuthenticationData authData = (AuthenticationData) input.getFlowData();
		// All five data objects must be present before the CA public key is checked
		boolean allPresent = authData.chipRaw.getContent() != null
				&& authData.aidTerminalData.getContent() != null
				&& authData.tac.getContent() != null
				&& authData.aid.getContent() != null
				&& authData.rid.getContent() != null;

		Object[] chipRawArgs = new Object[1];
		chipRawArgs[0] = authData.chipRaw.getContent();
		Object[] aidTerminalDataArgs = new Object[1];
		aidTerminalDataArgs[0] = authData.aidTerminalData.getContent();
		Object[] tacArgs = new Object[1];
		tacArgs[0] = authData.tac.getContent();
		Object[] aidArgs = new Object[1];
		aidArgs[0] = authData.aid.getContent();
		Object[] ridArgs = new Object[1];
		ridArgs[0] = authData.rid.getContent();

		// A missing content and a null caPublicKey both fall through to the same failure path
		// below.
		if(allPresent) {
			TerminalCAPublicKey caPublicKey = ((AuthenticationData) input.getFlowData()).caPublicKey;
			if(caPublicKey != null) {
				Object[] keyArgs = new Object[1];
				keyArgs[0] = ((AuthenticationData)input.getFlowData()).caKeyId;
				keyArgs = new Object[1];
				keyArgs[0] = ((AuthenticationData)input.getFlowData()).chipRaw.getContent();
				keyArgs = new Object[1];
				keyArgs[0] = caPublicKey.getPublicKeyModulus();
				keyArgs = new Object[1];
				keyArgs[0] = caPublicKey.getExponent();
				input.proceed();
				return;
			}

			Object[] missingKeyArgs = new Object[2];
			missingKeyArgs[0] = ((AuthenticationData) input.getFlowData()).caKeyId;
			missingKeyArgs[1] = ((AuthenticationData) input.getFlowData()).chipRaw.getContent();
		}

		Object[] fallbackArgs = new Object[1];
		ConditionStep failedStep = input.getProcessingData().conditionStep();
		fallbackArgs[0] = failedStep;
		// Unlike the card id check's fallback, this path also marks the condition step
		// unavailable.
		failedStep.markFailed();
		failedStep.markUnavailable();
		input.abort();
	}

	/**
	 * Bridges the untyped Flow callback to the default FlowStep execution; input must be a
	 * StepInput or the cast throws.
	 */
	@Override
	public final void execute(Flow state, Object input) {
		FlowStep.DefaultImpls.execute(this, state, (StepInput) input);
	}

}
