/*
 * Holds fourteen immutable boolean flags that the terminal action analysis checks read to pick an
 * outcome. TerminalActionAnalysisDataResolver fills every flag from processing data, and each
 * check reads only its own few flags. Adding a flag therefore means changing the constructor, the
 * resolver call, toString, hashCode and equals together. Instances compare by value: equals and
 * hashCode both cover all fourteen flags, so equal objects always hash alike.
 */
package com.gardatia.analysisdata;

/**
 * Flags evaluated by the terminal action analysis checks.
 */
public final class TerminalActionAnalysisData {
    /**
     * The resolver sets this from the accounts data's hasNeither field, and
     * TerminalActionAnalysisHandler branches on it before reading anything else.
     */
    public final boolean isAac;

    public final boolean pidLimitReached;

    /**
     * TerminalActionAnalysisHandler and TransactionCertificateCheck both read this flag together
     * with cdaFailed.
     */
    public final boolean offlineDataAuthenticationWasNotPerformed;

    public final boolean cdaFailed;

    /**
     * The resolver sets this from the accounts data's connectFlag, and TransactionCertificateCheck
     * reads its other flags only when this is true.
     */
    public final boolean isTc;

    public final boolean switchOtherInterfaceIfOdaFailed;

    public final boolean processOnlineIfCdaFailed;

    public final boolean requestedServiceNotAllowedForCardProduct;

    public final boolean cardAppearsOnTerminalExceptionFile;

    public final boolean iccDataMissing;

    public final boolean expiredApplication;

    public final boolean declineIfCardExpired;

    public final boolean processOnlineIfCardExpired;

    public final boolean applicationNotEffectiveYet;


    /**
     * Every parameter is a boolean, so the compiler cannot catch two arguments passed in swapped
     * order. Callers must follow exactly this parameter order, which the resolver matches argument
     * by argument.
     */
    public TerminalActionAnalysisData(
        final boolean isAac,
        final boolean pidLimitReached,
        final boolean offlineDataAuthenticationWasNotPerformed,
        final boolean cdaFailed,
        final boolean isTc,
        final boolean switchOtherInterfaceIfOdaFailed,
        final boolean processOnlineIfCdaFailed,
        final boolean requestedServiceNotAllowedForCardProduct,
        final boolean cardAppearsOnTerminalExceptionFile,
        final boolean iccDataMissing,
        final boolean expiredApplication,
        final boolean declineIfCardExpired,
        final boolean processOnlineIfCardExpired,
        final boolean applicationNotEffectiveYet
    ) {
        this.isAac = isAac;
        this.pidLimitReached = pidLimitReached;
        this.offlineDataAuthenticationWasNotPerformed = offlineDataAuthenticationWasNotPerformed;
        this.cdaFailed = cdaFailed;
        this.isTc = isTc;
        this.switchOtherInterfaceIfOdaFailed = switchOtherInterfaceIfOdaFailed;
        this.processOnlineIfCdaFailed = processOnlineIfCdaFailed;
        this.requestedServiceNotAllowedForCardProduct = requestedServiceNotAllowedForCardProduct;
        this.cardAppearsOnTerminalExceptionFile = cardAppearsOnTerminalExceptionFile;
        this.iccDataMissing = iccDataMissing;
        this.expiredApplication = expiredApplication;
        this.declineIfCardExpired = declineIfCardExpired;
        this.processOnlineIfCardExpired = processOnlineIfCardExpired;
        this.applicationNotEffectiveYet = applicationNotEffectiveYet;
    }

    @Override
    public String toString() {
        // Prints every flag as name=value in declaration order. The first label is spelled isAAC,
        // unlike the field name isAac, so any text matching on this output must use that spelling.
        return "TerminalActionAnalysisData(isAAC=" + isAac
            + ", pidLimitReached=" + pidLimitReached
            + ", offlineDataAuthenticationWasNotPerformed=" + offlineDataAuthenticationWasNotPerformed
            + ", cdaFailed=" + cdaFailed
            + ", isTc=" + isTc
            + ", switchOtherInterfaceIfOdaFailed=" + switchOtherInterfaceIfOdaFailed
            + ", processOnlineIfCdaFailed=" + processOnlineIfCdaFailed
            + ", requestedServiceNotAllowedForCardProduct=" + requestedServiceNotAllowedForCardProduct
            + ", cardAppearsOnTerminalExceptionFile=" + cardAppearsOnTerminalExceptionFile
            + ", iccDataMissing=" + iccDataMissing
            + ", expiredApplication=" + expiredApplication
            + ", declineIfCardExpired=" + declineIfCardExpired
            + ", processOnlineIfCardExpired=" + processOnlineIfCardExpired
            + ", applicationNotEffectiveYet=" + applicationNotEffectiveYet + ")";
    }

    /**
     * Folds the flags in declaration order with the usual multiply-by-31 scheme, and int
     * arithmetic wraps on overflow. For example, with only processOnlineIfCardExpired true the
     * result becomes 1 at that step and then 1*31 + 0 = 31. With only applicationNotEffectiveYet
     * true it is 1, and with all flags false it is 0.
     */
    @Override
    public int hashCode() {
        // each flag contributes 1 or 0
        int result = isAac ? 1 : 0;
        result = result * 31 + (pidLimitReached ? 1 : 0);
        result = result * 31 + (offlineDataAuthenticationWasNotPerformed ? 1 : 0);
        result = result * 31 + (cdaFailed ? 1 : 0);
        result = result * 31 + (isTc ? 1 : 0);
        result = result * 31 + (switchOtherInterfaceIfOdaFailed ? 1 : 0);
        result = result * 31 + (processOnlineIfCdaFailed ? 1 : 0);
        result = result * 31 + (requestedServiceNotAllowedForCardProduct ? 1 : 0);
        result = result * 31 + (cardAppearsOnTerminalExceptionFile ? 1 : 0);
        result = result * 31 + (iccDataMissing ? 1 : 0);
        result = result * 31 + (expiredApplication ? 1 : 0);
        result = result * 31 + (declineIfCardExpired ? 1 : 0);
        result = result * 31 + (processOnlineIfCardExpired ? 1 : 0);
        result = result * 31 + (applicationNotEffectiveYet ? 1 : 0);
        return result;
    }

    /**
     * Compares all fourteen flags with ==. The instanceof test returns false for null and for any
     * other type, and because the class is final no subclass can make the comparison asymmetric.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TerminalActionAnalysisData)) {
            return false;
        }
        final TerminalActionAnalysisData other = (TerminalActionAnalysisData) o;
        return isAac == other.isAac
            && pidLimitReached == other.pidLimitReached
            && offlineDataAuthenticationWasNotPerformed == other.offlineDataAuthenticationWasNotPerformed
            && cdaFailed == other.cdaFailed
            && isTc == other.isTc
            && switchOtherInterfaceIfOdaFailed == other.switchOtherInterfaceIfOdaFailed
            && processOnlineIfCdaFailed == other.processOnlineIfCdaFailed
            && requestedServiceNotAllowedForCardProduct == other.requestedServiceNotAllowedForCardProduct
            && cardAppearsOnTerminalExceptionFile == other.cardAppearsOnTerminalExceptionFile
            && iccDataMissing == other.iccDataMissing
            && expiredApplication == other.expiredApplication
            && declineIfCardExpired == other.declineIfCardExpired
            && processOnlineIfCardExpired == other.processOnlineIfCardExpired
            && applicationNotEffectiveYet == other.applicationNotEffectiveYet;
    }
}
