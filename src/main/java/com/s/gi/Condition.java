/*
 * A functional interface for a boolean test that takes no arguments.
 */
package com.s.gi;

@FunctionalInterface
public interface Condition {
    boolean evaluate();
}
