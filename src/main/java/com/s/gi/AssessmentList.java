/*
 * Base class for composite assessments: it holds child assessments in an ArrayList, in insertion
 * order, for subclasses to loop over.
 */
package com.s.gi;

import java.util.ArrayList;
import java.util.List;

public abstract class AssessmentList<R> implements Assessment<R> {
    protected List<Assessment<R>> assessments = new ArrayList<>();

    protected AssessmentList() {
    }

    /**
     * Returns this so that calls can be chained; the same assessment may be added twice, and it
     * then runs twice.
     */
    public final AssessmentList<R> add(Assessment<R> assessment) {
        assessments.add(assessment);
        return this;
    }
}
