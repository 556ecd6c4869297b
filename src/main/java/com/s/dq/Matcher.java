package com.s.dq;

/** Whether a value is one this matcher looks for. */
public interface Matcher<T> {
    boolean matches(T value);
}
