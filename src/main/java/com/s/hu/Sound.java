package com.s.hu;

import android.media.AudioFormat;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A generated sound: 16-bit PCM samples in the given format, lasting duration (a kotlin Duration
 * passed as its underlying long).
 */
public final class Sound {
    private final AudioFormat format;
    private final long duration;
    private final byte[] samples;

    /**
     * The marker only mirrors the JVM form of a constructor that takes a Duration; it is unused.
     */
    public Sound(final AudioFormat format, final long duration, final byte[] samples, final DefaultConstructorMarker marker) {
        this.format = format;
        this.duration = duration;
        this.samples = samples;
    }
}
