package com.s.selection;

import com.galvevik.selectapp.SelectApplicationResult;
import com.s.chain.Chain;
import com.s.chain.Handler;
import com.s.ed.Execution;
import com.s.ed.FailureHandler;
import com.s.ed.ModeType;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import kotlin.Unit;

/**
 * Final selection (EMV Book B 3.3.3): SELECTs the candidates by their ADF name in priority order
 * until the card selects one, which becomes the selected candidate; on a restart the candidate
 * selected before is selected again. No candidate left fails the selection.
 */
public final class SelectionHandler implements Handler {
    @Override
    public void handle(Chain chain, Object input) {
        Execution<?> execution = (Execution<?>) input;
        ProcessingData data = execution.getProcessingData();
        CandidateList list = data.candidateList;
        execution.perform(() -> {
            Candidate candidate = data.restartFlag && list.current != null ? list.current : list.selectNext();
            while (candidate != null) {
                SelectApplicationResult result = execution.reader().readRecord(candidate.getAdfName());
                if (result.isSuccessful()) {
                    list.current = candidate;
                    data.selectedContent = result.loadContent();
                    execution.proceed();
                    return Unit.INSTANCE;
                }
                candidate = list.selectNext();
            }
            FailureHandler.DefaultImpls.fail(execution, ModeType.SELECTION_FAILED, null, false, 6);
            return Unit.INSTANCE;
        });
    }
}
