/*
 * Joins two matchers into one that accepts a value only when neither of them rejects it.
 */
package com.s.ai;

/** Matches what both matchers match; a null matcher matches everything. */
public final class AndMatcher<T> implements com.s.dq.Matcher<T> {
    private final com.s.dq.Matcher<T> first;
    private final com.s.dq.Matcher<T> second;

    public AndMatcher(com.s.dq.Matcher<T> first, com.s.dq.Matcher<T> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean matches(T value) {
        // Short-circuits, so the second matcher is not asked once the first rejects. With both
        // matchers null, every value matches.
        return (first == null || first.matches(value)) && (second == null || second.matches(value));
    }
}
