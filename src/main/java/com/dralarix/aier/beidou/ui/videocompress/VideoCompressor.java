/*
 * Compresses a video file into a timestamped MP4 inside a "guard" folder. It picks between the
 * library's medium and low presets and relays progress and outcome to a CompressCallback through a
 * listener.
 */
package com.dralarix.aier.beidou.ui.videocompress;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class VideoCompressor extends com.google.common.reflect.j_2 {
    static {
        Environment.getExternalStorageDirectory().getPath();
        String separator = File.separator;
    }

    public final void compressVideo(Context context, boolean strongCompression, File srcFile, CompressCallback listener) {
        // The name is out_compress_ followed by the current time as yyyyMMdd_HHmmss. API 24 and
        // above format it with the first configured locale. Two runs in the same second produce
        // the same name.
        String outFileName = "out_compress_" + new SimpleDateFormat("yyyyMMdd_HHmmss", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale).format(new Date()) + ".mp4";
        String path;
        String type = "guard";
        // From Android 10 the folder goes under the cache root; on earlier versions it goes under
        // the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            path = FileUtils.getCacheRoot(context) + "/" + type;
        else path = FileUtils.getStorageRoot(context) + "/" + type;
        File outputFileDir = new File(path);
        // outputFileDir becomes null only when the folder was missing and mkdirs failed. The
        // method then returns without calling any callback.
        boolean neededMkdirs = !outputFileDir.exists();
        if (neededMkdirs) neededMkdirs = !outputFileDir.mkdirs();
        if (neededMkdirs) outputFileDir = null;
        if (outputFileDir == null) return;
        String destFile = outputFileDir.getPath() + File.separator + outFileName;

        // strongCompression selects the medium preset with CompressProgressListener; otherwise the
        // low preset runs with CompressFallbackListener. Both listeners forward to the same
        // callback.
        if (strongCompression)
            com.vincent.videocompressor.VideoCompress.compressVideoMedium(srcFile.getPath(), destFile, new CompressProgressListener(listener));
        else
            com.vincent.videocompressor.VideoCompress.compressVideoLow(srcFile.getPath(), destFile, new CompressFallbackListener(listener));
    }

    public VideoCompressor() {
        super(1);
    }

    /**
     * Implemented by the screen that runs compression. Both listeners also cast it to
     * CompressVideoDetailsActivity to reach its progress bar.
     */
    public interface CompressCallback {
        void onStartCompress();

        void onFail();

        void onSuccess();
    }
}
