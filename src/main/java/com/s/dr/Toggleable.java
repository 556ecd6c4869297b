/*
 * Declares a single switch for turning behaviour on or off.
 */
package com.s.dr;

public interface Toggleable {
    void setEnabled(final boolean p0);
}
