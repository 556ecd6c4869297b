/*
 * Checked exception with only the default constructor and no fields.
 */
package com.s.errors;

public final class InternalException extends Exception {
}
