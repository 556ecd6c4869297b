/*
 * Stops and releases an AudioTrack through AudioTrackUtil once its notification marker is reached;
 * periodic notifications are ignored.
 */
package com.s.hu;

import android.media.AudioTrack;

public final class PlaybackPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    PlaybackPositionListener() {}

    @Override
    public void onMarkerReached(AudioTrack track) {
        AudioTrackUtil.release(track);
    }
    @Override
    public void onPeriodicNotification(AudioTrack track) {}
};
