/*
 * Declares a single no-argument setup operation.
 */
package com.s.lifecycle;

public interface Initializable {
    void init();
}
