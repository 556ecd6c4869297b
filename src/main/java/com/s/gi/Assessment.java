/*
 * The single-method contract that the checks and lists shown here implement, returning a result of
 * type R.
 */
package com.s.gi;

@FunctionalInterface
public interface Assessment<R> {

    R performAssessment();

}
