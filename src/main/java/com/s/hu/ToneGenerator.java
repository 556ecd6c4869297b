/*
 * Builds mono 16-bit PCM sine tones at the output sample rate, which the constructor reads once.
 * generate checks the volume, turns the duration into a sample count, writes each sample low byte
 * first, and returns the bytes in a Sound with a matching AudioFormat.
 */
package com.s.hu;

import android.media.AudioFormat;
import android.media.AudioManager;

/**
 * Generates sounds at the output sample rate reported by [audioManager],
 * falling back to 44100 Hz when it is unknown.
 */
public final class ToneGenerator implements ToneSource {

    private final int sampleRate;
    
    @SuppressWarnings("NonAsciiCharacters")
    public ToneGenerator(AudioManager audioManager) {
        String property = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        Integer 输出采样率 = property != null ? Integer.parseInt(property) : null;
        // A missing or zero property falls back to 44100; a non-numeric one makes parseInt throw
        // NumberFormatException.
        sampleRate = 输出采样率 != null && 输出采样率 != 0 ? 输出采样率 : 44100;
    }

    @Override
    @SuppressWarnings("NonAsciiCharacters")
    public Sound generate(long 时长, double 声音频率, float 音量) {
        // The range test is negated, so NaN also fails it.
        if (!(0f <= 音量 && 音量 <= 1f)) {
            String message = "Volume must be between 0 and 1";
            throw new IllegalArgumentException(message.toString());
        }
        // For 500 ms at 48000 Hz, 500*48000/1000 gives 24000 samples, so the array holds 48000
        // bytes.
        int 样本总数 = (int) (Durations.inWholeMilliseconds(时长) * sampleRate / 1000f);
        byte[] 逐样本PCM数据 = new byte[样本总数 * 2];
        int byteindex = 0;
        for (int i = 0; i < 样本总数; i++) {
            short 示例 =
                    (short) (Math.sin(i * (2 * Math.PI) * (声音频率 / sampleRate)) * 32767 * 音量);
            // A sample of -2 (0xFFFE) is stored as 0xFE and then 0xFF.
            逐样本PCM数据[byteindex++] = (byte) (示例 & 255);
            逐样本PCM数据[byteindex++] = (byte) ((65280 & 示例) >>> 8);
        }
        AudioFormat _audioFormat = new AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .build();
        return new Sound(_audioFormat, 时长, 逐样本PCM数据, null);
    }
}
