/*
 * Combines boolean assessments with AND, running them in insertion order and stopping at the first
 * false; an empty list gives true. performAssessment, evaluate and evaluateAll all run the same
 * loop.
 */
package com.s.gi;

public final class AllPassAssessment extends AssessmentList<Boolean> {

    @Override
    public final Boolean performAssessment() {
        return evaluateAll();
    }

    public final Boolean evaluate() {
        return evaluateAll();
    }

    public final Boolean evaluateAll() {
        for (Assessment<Boolean> assessment : assessments) {
            // If an assessment returns a null Boolean, unboxing it here throws
            // NullPointerException.
            if (!assessment.performAssessment()) {
                return false;
            }
        }
        return true;
    }

}
