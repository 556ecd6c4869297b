/*
 * Runs every child assessment in insertion order for its side effects, discards each result, and
 * always returns Optional.empty().
 */
package com.s.gi;

import com.gardatia.tags.PurchaseCache;

import java.util.Optional;

public final class RunAllAssessment extends AssessmentList<Optional<PurchaseCache>> {

    @Override
    public final Optional<PurchaseCache> performAssessment() {
        assessments.forEach(Assessment::performAssessment);
        return Optional.empty();
    }

}
