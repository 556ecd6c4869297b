/*
 * Immutable value object holding three support flags for data storage, extended logging and
 * tearing recovery. The flags are either all false or copied from a Candidate, and equals and
 * hashCode compare all three, so two instances with the same flags are interchangeable.
 */
package com.lorlatec.feature;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;

public final class OptionalFeatures {
    public final boolean dataStorageSupported;
    public final boolean extendedLoggingSupported;
    public final boolean tearingRecoverySupported;

    private OptionalFeatures(boolean dataStorageSupported, boolean extendedLoggingSupported, boolean tearingRecoverySupported) {
        this.dataStorageSupported = dataStorageSupported;
        this.extendedLoggingSupported = extendedLoggingSupported;
        this.tearingRecoverySupported = tearingRecoverySupported;
    }

    public OptionalFeatures() {
        this(false, false, false);
    }

    public OptionalFeatures(Candidate model) {
        this(model.isDataStorageSupported(), model.isExtendedLoggingSupported(), model.isTearingRecoverySupported());
    }

    @Override
    public final String toString() {
        return "OptionalFeatureData(dataStorageSupported=" + this.dataStorageSupported + ", extendedLoggingSupported=" + this.extendedLoggingSupported + ", tearingRecoverySupported=" + this.tearingRecoverySupported + ")";
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 0 or 1 in a base-31 fold: true, false, true gives 1, then 1*31+0 =
        // 31, then 31*31+1 = 962.
        int result = this.dataStorageSupported ? 1 : 0;
        result = result * 31 + (this.extendedLoggingSupported ? 1 : 0);
        result = result * 31 + (this.tearingRecoverySupported ? 1 : 0);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity is checked first; otherwise only another OptionalFeatures with all three flags
        // equal counts as equal.
        if (this != obj) {
            if (obj instanceof OptionalFeatures) {
                OptionalFeatures other = (OptionalFeatures) obj;
                if (this.dataStorageSupported == other.dataStorageSupported && this.extendedLoggingSupported == other.extendedLoggingSupported && this.tearingRecoverySupported == other.tearingRecoverySupported) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
