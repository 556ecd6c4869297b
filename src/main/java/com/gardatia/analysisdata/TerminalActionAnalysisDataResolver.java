/*
 * Builds a TerminalActionAnalysisData from three parts of the execution's processing data:
 * accounts, Terminal and cardQualifiers, each read once into a local variable. Each flag comes
 * either from a named accessor or field, or from one bit of a ByteFlags field tested with
 * isEnabled.
 */
package com.gardatia.analysisdata;

import com.gardatia.flags.ByteFlags;
import com.s.ed.Execution;
import com.s.ed.Resolver;

public final class TerminalActionAnalysisDataResolver implements Resolver {
    @Override
    public Object resolve(Execution context) {
        final var outcome = context.getProcessingData().accounts();
        final var verificationResults = context.getProcessingData().Terminal();
        final var configuration = context.getProcessingData().cardQualifiers();

        // The arguments are positional and all boolean, so their order must match the
        // constructor's parameter list one to one.
        return new TerminalActionAnalysisData(
            outcome.hasNeither,
            configuration.firstSixthEnabled(),
            verificationResults.isSecondSet(),
            verificationResults.isThirdSet(),
            outcome.connectFlag,
            configuration.display.isEnabled(ByteFlags.Bit.SIXTH),
            configuration.display.isEnabled(ByteFlags.Bit.SEVENTH),
            verificationResults.settingsFlags.isEnabled(ByteFlags.Bit.FIFTH),
            verificationResults.isFourthSet(),
            verificationResults.display.isEnabled(ByteFlags.Bit.SIXTH),
            verificationResults.settingsFlags.isEnabled(ByteFlags.Bit.SEVENTH),
            configuration.display.isEnabled(ByteFlags.Bit.THIRD),
            configuration.display.isEnabled(ByteFlags.Bit.FOURTH),
            verificationResults.settingsFlags.isEnabled(ByteFlags.Bit.SIXTH)
        );
    }
}
