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
        // Reset first, so Stripe_2 ends true only when this run prepared billing successfully.
        context.getProcessingData().Stripe_2 = false;
        if (context.getProcessingData().business()) {
            if (context.getProcessingData().experience) {
                final var billing = context.billing();
                // Already-ready billing is left untouched, and Stripe_2 stays false.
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
                        data.Stripe_2 = true;
                    } else {
                        // After a failed prepare, billing is cleared and Stripe_2 stays false.
                        billing.clear();
                    }
                }
            }
        }
        // Declines on every path, including after a successful prepare.
        context.decline();
    }
}
