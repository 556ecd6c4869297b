/*
 * Empty interface; Recorder holds a list of this type.
 */
package com.s.dr;

public interface Marker {
}
