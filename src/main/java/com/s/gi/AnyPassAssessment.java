/*
 * Runs optional-result assessments in insertion order and returns the first non-empty result, so
 * later assessments never run. An empty list, or results that are all empty, give
 * Optional.empty().
 */
package com.s.gi;

import com.gardatia.tags.PurchaseCache;

import java.util.Optional;

public final class AnyPassAssessment extends AssessmentList<Optional<PurchaseCache>> {

    @Override
    public final Optional<PurchaseCache> performAssessment() {
        for (Assessment<Optional<PurchaseCache>> assessment : assessments) {
            var result = assessment.performAssessment();

            if (result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }

}
