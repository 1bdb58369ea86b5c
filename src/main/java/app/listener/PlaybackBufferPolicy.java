/*
 * Contract for a part that owns the buffer allocator, reports buffered duration and loading state,
 * hears prepare, stop, release and track selection, and decides when loading continues and
 * playback starts.
 */
package app.listener;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;

public interface PlaybackBufferPolicy {
    Allocator getAllocator();

    long getBufferedDurationUs();

    boolean isLoading();

    void onPrepared();

    void onReleased();

    void onStopped();

    boolean shouldContinueLoading(long durationUs, float speed);

    boolean shouldStartPlayback(long durationUs, float speed, boolean buffering, long offsetUs);

    void onTracksSelected(Renderer[] renderers, ExoTrackSelection[] trackSelections);
}
