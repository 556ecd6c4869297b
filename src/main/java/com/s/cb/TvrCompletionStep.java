/*
 * Ends the TVR sub-flow by marking the response progress complete and finishing the flow in
 * PRIMARY mode.
 */
package com.s.cb;

import com.lorlatec.flow.Completable;
import com.lorlatec.flow.FlowStep;
import com.s.ed.ModeType;
import com.lorlatec.flow.StepInput;
import com.lorlatec.graph.Flow;
import com.lorlatec.response.ResponseData;

public final class TvrCompletionStep implements FlowStep {

	public static int callCount;
    
    public static int memorySize;
    
	@Override
	public final void process(StepInput input) {
		((ResponseData) input.getFlowData()).progress.complete();
		
		Completable.DefaultImpls.finish(
			(Completable) input,
			ModeType.PRIMARY,
			(String) null,
		  false,
		  6
		);
	}

	@Override
	public final void execute(Flow state, Object input) {
		FlowStep.DefaultImpls.execute(this, state, (StepInput) input);
	}
	
    // Re-reads the total heap size only once every 6407987 calls
    public static int nextMemorySize() {
    	int previousCount = callCount;
    	callCount = previousCount + 1;
        // Starting from zero, call one reads the heap total, calls two to 6407987 return the
        // cached value, and call 6407988 reads it again.
        return previousCount % 6407987 != 0 ?
        		memorySize
        		: (memorySize = (int) Runtime.getRuntime().totalMemory());
    }

}
