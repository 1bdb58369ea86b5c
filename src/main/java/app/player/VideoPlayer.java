/*
 * Plays one video with MediaPlayer onto a TextureView. init must run first: it creates the player,
 * registers this object as the player's and texture's listener, and attaches a Surface when the
 * texture is ready. play(path) resets the player and prepares asynchronously. onPrepared starts
 * playback and posts progressTask, which reposts itself every PROGRESS_INTERVAL while playing.
 * pause, completion, errors and release remove it. After release the player is null, so init must
 * run again before any play(path). The prepared flag gates play(), seekTo and the size getters.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video file with MediaPlayer onto a TextureView. State changes and the position (every
 * half second while playing) go to {@link #listener} on the main thread.
 */
public class VideoPlayer implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * At 500 ms, a 10-second video produces about 20 onProgress calls.
     */
    private static final long PROGRESS_INTERVAL = 500L;

    public final TextureView textureView;

    public PlayListener listener;

    private MediaPlayer mediaPlayer;

    private Surface surface;

    /**
     * Stays false from play(path) until onPrepared, and becomes false again on error or release.
     */
    private boolean prepared;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stops itself once isPlaying turns false, so a missed removeCallbacks ends after at most one
     * more tick.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                if (listener != null) {
                    listener.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public VideoPlayer(TextureView textureView) {
        this.textureView = textureView;
    }

    public void init() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        textureView.setSurfaceTextureListener(this);
        // The listener does not fire for a texture that already exists, so an available texture is
        // attached here directly.
        if (textureView.isAvailable()) {
            onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
        }
    }

    /**
     * Loads the file and starts it as soon as it is prepared (onPlayStart).
     */
    public void play(String path) {
        // Clearing prepared first makes play(), seekTo and the getters ignore calls made while the
        // new file is preparing.
        prepared = false;
        handler.removeCallbacks(progressTask);
        try {
            // reset returns a used player to its idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // Without a surface yet, onSurfaceTextureAvailable attaches one once the texture
            // exists.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (listener != null) {
                // Failures before preparation, such as a bad path, report code -1; String.valueOf
                // turns a null message into "null".
                listener.onPlayError(this, -1, String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Plays on from the current position (after a pause, a seek or the end). Does nothing before a
     * file is prepared.
     */
    public void play() {
        // Returns early when nothing is prepared or playback is already running, so the progress
        // task is never posted twice.
        if (!prepared || mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        handler.post(progressTask);
        if (listener != null) {
            listener.onPlayResume(this);
        }
    }

    public void resume() {
        play();
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        handler.removeCallbacks(progressTask);
        if (listener != null) {
            listener.onPlayPause(this);
        }
    }

    public boolean isPlaying() {
        // The null check keeps this false after release, when mediaPlayer is gone.
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public int getVideoWidth() {
        // Returns 0 until a file is prepared.
        return prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    public void release() {
        // Ticks stop before the player is released, so no queued tick touches a released player.
        handler.removeCallbacks(progressTask);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before start, so listener code in onPlayStart already sees isPlaying as true.
        prepared = true;
        mp.start();
        handler.post(progressTask);
        if (listener != null) {
            listener.onPlayStart(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // prepared stays true here, so a later play() can start the same file again without
        // reloading it.
        handler.removeCallbacks(progressTask);
        if (listener != null) {
            listener.onPlayComplete(this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        handler.removeCallbacks(progressTask);
        if (listener != null) {
            listener.onPlayError(this, what, String.valueOf(extra));
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion. The extra code travels as the message text.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The surface is detached from the player before it is released, so the player never draws
        // into a released surface.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // true tells the TextureView it may release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Player state as seen by a screen. Every call comes on the main thread.
     */
    public interface PlayListener {

        void onPlayStart(VideoPlayer player);

        void onPlayPause(VideoPlayer player);

        void onPlayResume(VideoPlayer player);

        void onPlayComplete(VideoPlayer player);

        void onPlayError(VideoPlayer player, int code, String msg);

        /**
         * position and totalDuration in milliseconds.
         */
        void onProgress(int position, int totalDuration);
    }
}
