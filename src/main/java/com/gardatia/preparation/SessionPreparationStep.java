package com.gardatia.preparation;

import com.gardatia.flow.ProcessContext;
import com.gardatia.flow.ProcessStep;

import java.util.Optional;

public final class SessionPreparationStep implements ProcessStep {

    @Override
    public void handle(com.gardatia.pipeline.Chain chain, Object business) {
        ProcessStep.Defaults.dispatch(this, chain, (ProcessContext) business);
    }

    @Override
    public void evaluate(final ProcessContext context) {
        // Reset first, so sessionPrepared ends true only when this run prepared billing successfully.
        context.getProcessingData().sessionPrepared = false;
        if (context.getProcessingData().business()) {
            if (context.getProcessingData().experience) {
                final var billing = context.billing();
                // Already-ready billing is left untouched, and sessionPrepared stays false.
                if (!billing.isReady()) {
                    final var data = context.getProcessingData();
                    // Passes null as the first value when candidateList.current is null, and
                    // dataContainerReadList is not called in that case.
                    final var result = billing.prepare(
                        new com.gardatia.session.SessionRequest(
                            Optional
                                .ofNullable(context.getProcessingData().candidateList.current)
                                .map(com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate::dataContainerReadList)
                                .orElse(null),
                            data.can(),
                            data.built()
                        )
                    );
                    if (result) {
                        billing.setListener(data.profiles());
                        data.sessionPrepared = true;
                    } else {
                        // After a failed prepare, billing is cleared and sessionPrepared stays false.
                        billing.clear();
                    }
                }
            }
        }
        // Declines on every path, including after a successful prepare.
        context.decline();
    }
}
