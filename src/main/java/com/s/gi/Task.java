/*
 * A functional interface for an action that takes no arguments and returns no result.
 */
package com.s.gi;

@FunctionalInterface
public interface Task {

    void execute();

}
