/*
 * Installs a fixed sequence of fifteen handlers, from ElapsedTimeStep through TerminalSequence, as
 * the steps of a kernel configuration, and gives the setup a constant label when printed.
 */
package com.s.at;

public final class DpasKernelSetup implements KernelSetup {
    @Override
    public final void configure(com.s.ec.KernelConfiguration configuration) {
        // ProcessingStep fails when the transaction data holds no selection, so the steps added
        // before it are the ones that must have recorded one.
        configuration.setSteps(new com.s.ed.StepChain().add((com.s.t.Handler) new com.s.startup.ElapsedTimeStep())
                .add((com.s.t.Handler) new com.lorlatec.fciflow.FlowBuilder()).add((com.s.t.Handler) new com.s.processing2.PreProcessingStep())
                .add((com.s.t.Handler) new com.lorlatec.format.ApplicationSelectionStep()).add((com.s.t.Handler) new com.s.ci.GpoStep())
                .add((com.s.t.Handler) new com.lorlatec.records.RecordsStep()).add((com.s.t.Handler) new com.s.de.DataAuthenticationStep())
                .add((com.s.t.Handler) new com.gardatia.reading.ReadCardDataStep()).add((com.s.t.Handler) new com.lorlatec.cvm.CvmFlow())
                .add((com.s.t.Handler) new com.s.cy.RiskManagementStep()).add((com.s.t.Handler) new com.gardatia.analysis.TerminalActionAnalysisStep())
                .add((com.s.t.Handler) new com.s.av.ProcessingStep()).add((com.s.t.Handler) new com.s.cs.CompletionStep())
                .add((com.s.t.Handler) new com.s.db.OutcomeStep()).add((com.s.t.Handler) new com.gardatia.sequence.TerminalSequence()));
    }

    @Override
    public final String toString() {
        return "DPasClKernel";
    }
}
