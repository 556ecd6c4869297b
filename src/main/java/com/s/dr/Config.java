/*
 * Empty final class with no members; Recorder creates one per instance.
 */
package com.s.dr;

public final class Config {
}
