/*
 * Immutable value holding five int parameters for reading records, compared by value. equals and
 * hashCode both use all five fields, so equal instances hash alike. No field is range-checked.
 */
package com.gardatia.records;

public final class ReadRecordParameter {
    public final int referenceControlParameter;
    public final int startRecord;
    public final int endRecord;
    public final int shortFileIndicator;
    public final int odaRecordsCount;

    public ReadRecordParameter(
        final int referenceControlParameter,
        final int startRecord,
        final int endRecord,
        final int shortFileIndicator,
        final int odaRecordsCount
    ) {
        this.referenceControlParameter = referenceControlParameter;
        this.startRecord = startRecord;
        this.endRecord = endRecord;
        this.shortFileIndicator = shortFileIndicator;
        this.odaRecordsCount = odaRecordsCount;
    }

    @Override
    public String toString() {
        return "ReadRecordParameter(referenceControlParameter=" + referenceControlParameter
            + ", startRecord=" + startRecord
            + ", endRecord=" + endRecord
            + ", shortFileIndicator=" + shortFileIndicator
            + ", odaRecordsCount=" + odaRecordsCount + ")";
    }

    @Override
    public int hashCode() {
        // Applies the multiply-by-31 fold in field order, and Integer.hashCode returns the value
        // itself. With all fields 1 the steps give 32, 993, 30784 and then 954305. Large values
        // wrap silently in int arithmetic.
        return (((Integer.hashCode(referenceControlParameter) * 31 + Integer.hashCode(startRecord)) * 31
            + Integer.hashCode(endRecord)) * 31 + Integer.hashCode(shortFileIndicator)) * 31
            + Integer.hashCode(odaRecordsCount);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Returns false for null and for any other type, and because the class is final no
        // subclass can make equals asymmetric.
        if (!(o instanceof ReadRecordParameter)) {
            return false;
        }
        final ReadRecordParameter other = (ReadRecordParameter) o;
        return referenceControlParameter == other.referenceControlParameter
            && startRecord == other.startRecord
            && endRecord == other.endRecord
            && shortFileIndicator == other.shortFileIndicator
            && odaRecordsCount == other.odaRecordsCount;
    }
}
