package com.s.check;

/** Whether a value passes this validator's check. */
public interface Validator<T> {
    boolean isValid(T value);
}
