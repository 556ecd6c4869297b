package com.s.hu;

import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * Provides utility functions to handle AudioTrack operations.
 */
public final class AudioTrackUtil {

/**
 * Returns the frame size in bytes of an AudioTrack with the specified format.
 */
public final static int frameSize(AudioFormat format) {
    return frameSizeInBytes(format);
}

/**
 * Stops and releases an AudioTrack.
 * @param audioTrack AudioTrack to be released
 */
public final static void release(AudioTrack audioTrack) {
    stopAndRelease(audioTrack);
}

/**
 * stop runs before release, so if stop throws on an uninitialized track, release is not reached.
 */
private static final void stopAndRelease(AudioTrack audioTrack) {
    audioTrack.stop();
    audioTrack.release();
}

/**
 * From API 29 the platform reports the frame size directly. Earlier levels multiply bytes per
 * sample by channel count, so 16-bit stereo gives 2 × 2 = 4.
 */
private static final int frameSizeInBytes(AudioFormat format) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        return format.getFrameSizeInBytes();
    } else {
        return bytesPerSample(format) * format.getChannelCount();
    }
}

private static final int bytesPerSample(AudioFormat format) {
    switch (format.getEncoding()) {
        case AudioFormat.ENCODING_PCM_16BIT:
            return 2;
        case AudioFormat.ENCODING_PCM_8BIT:
            return 1;
        case AudioFormat.ENCODING_PCM_FLOAT:
            return 4;
        // Non-PCM encodings give 0 here, so frameSize returns 0 for them below API 29.
        default:
            return 0;
    }
}
};
