package app.listener;

import buffer.BufferAllocator;
import trackselection.SelectedTrack;

/**
 * Decides when loading continues and when playback may start, from the buffered duration in
 * microseconds and the playback speed.
 */
public interface PlaybackBufferPolicy {
    BufferAllocator getAllocator();

    long getBufferedDurationUs();

    boolean isLoading();

    void onPrepared();

    void onReleased();

    void onStopped();

    boolean shouldContinueLoading(long durationUs, float speed);

    boolean shouldStartPlayback(long durationUs, float speed, boolean buffering, long offsetUs);

    void onTracksSelected(com.google.android.exoplayer2.z_2[] renderers, SelectedTrack[] trackSelections);
}
