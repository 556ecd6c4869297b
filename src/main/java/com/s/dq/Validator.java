/*
 * Declares a generic check that returns true or false for a value.
 */
package com.s.dq;

public interface Validator<DataToValidate> {
    boolean validate(final DataToValidate dataToValidate);
}
