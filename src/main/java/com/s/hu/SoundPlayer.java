/*
 * Declares no methods; ContextSoundPlayer is its implementation.
 */
package com.s.hu;

public interface SoundPlayer {
}
