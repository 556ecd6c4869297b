/*
 * Produces a Sound from a duration, a frequency and a volume.
 */
package com.s.hu;

public interface ToneSource {

    Sound generate(long 时长, double 声音频率, float 音量);

}
