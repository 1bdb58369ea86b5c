// Stand-in for the VideoCompressor library's listener (VideoCompress.CompressListener), under the name the app
// uses: VideoCompress calls it on the main thread when a compression starts, makes progress (percent, 0-100),
// fails or succeeds.
package app.compress;

public interface CompressListener {
    void onCompressStart();

    void onCompressProgress(float percent);

    void onCompressFail();

    void onCompressSuccess();
}
