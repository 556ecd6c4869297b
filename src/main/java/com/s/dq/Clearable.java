/*
 * Declares one operation for resetting an object's contents.
 */
package com.s.dq;

public interface Clearable {
    void clear();
}
