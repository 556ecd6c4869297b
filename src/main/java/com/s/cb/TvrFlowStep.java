/*
 * Runs a nested flow over the same flow data: a TvrValidationStep for the configured tag and
 * range, then a TvrCompletionStep.
 */
package com.s.cb;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.lorlatec.flow.FlowStep;
import com.s.ed.Resolver;
import com.lorlatec.flow.StepChain;
import com.lorlatec.flow.StepInput;
import com.s.ed.ConstantResolver;
import com.lorlatec.graph.Flow;
import com.lorlatec.graph.FlowNode;

import kotlin.ranges.IntRange;

public final class TvrFlowStep implements FlowStep {
	private final IntRange range;
	private final EmvTag tag;

	@Override
	public final void process(StepInput input) {
		// The ConstantResolver hands the current flow data to the sub-flow, so both inner steps
		// see this step's data.
		input.runSubFlow(
				(Resolver) (new ConstantResolver(input.getFlowData())),
			  (Flow) new StepChain()
			.then((FlowNode)
			new TvrValidationStep(this.tag, this.range))
			.then((FlowNode) new TvrCompletionStep())
		);
	}

	@Override
	public final void execute(Flow state, Object input) {
		FlowStep.DefaultImpls.execute(this, state, (StepInput) input);
	}

	public TvrFlowStep(EmvTag tag, IntRange range) {
		this.tag = tag;
		this.range = range;
	}
}
