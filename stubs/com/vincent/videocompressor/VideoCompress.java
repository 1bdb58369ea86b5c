// Stand-in for the VideoCompressor library (com.vincent.videocompressor.VideoCompress): the same
// public calls, but the re-encode runs on JCodec (pure Java) instead of MediaCodec, so it also works
// where Android's media codecs are missing. The picture is scaled down by the quality (medium: half
// width and height, low: a third) and encoded as H.264 in MP4; the sound track is not kept. The listener
// is app.compress.CompressListener, the name the app gives the library's CompressListener.
package com.vincent.videocompressor;

import android.os.AsyncTask;

import app.compress.CompressListener;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.api.specific.AVCMP4Adaptor;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.SeekableDemuxerTrack;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.util.function.Consumer;

public class VideoCompress {
    public static final int COMPRESS_QUALITY_MEDIUM = 2;
    public static final int COMPRESS_QUALITY_LOW = 3;

    public static AsyncTask<String, Float, Boolean> compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        return new VideoCompressTask(listener, COMPRESS_QUALITY_MEDIUM).execute(srcPath, destPath);
    }

    public static AsyncTask<String, Float, Boolean> compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        return new VideoCompressTask(listener, COMPRESS_QUALITY_LOW).execute(srcPath, destPath);
    }

    private static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener listener;
        private final int quality;
        private File dest;

        VideoCompressTask(CompressListener listener, int quality) {
            this.listener = listener;
            this.quality = quality;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) listener.onCompressStart();
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            dest = new File(paths[1]);
            return transcode(new File(paths[0]), dest, quality, this::publishProgress);
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            if (listener != null) listener.onCompressProgress(percent[0]);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (!success && dest != null) dest.delete();
            if (listener == null) return;
            if (success) listener.onCompressSuccess();
            else listener.onCompressFail();
        }

        /**
         * Decodes every frame of src, shrinks it by the quality and encodes it into dest at the
         * source frame rate, reporting percent done. False when src can't be decoded or dest
         * can't be written.
         */
        private static boolean transcode(File src, File dest, int quality, Consumer<Float> progress) {
            FileChannelWrapper in = null;
            FileChannelWrapper out = null;
            try {
                in = NIOUtils.readableChannel(src);
                // An MP4 demuxer straight away: JCodec's format probe can spin on a broken file.
                SeekableDemuxerTrack track = (SeekableDemuxerTrack) MP4Demuxer.createMP4Demuxer(in).getVideoTrack();
                if (track == null) return false;
                DemuxerTrackMeta meta = track.getMeta();
                FrameGrab grab = new FrameGrab(track, new AVCMP4Adaptor(meta));
                int total = meta.getTotalFrames();
                double fps = total > 0 && meta.getTotalDuration() > 0 ? total / meta.getTotalDuration() : 25;
                out = NIOUtils.writableChannel(dest);
                SequenceEncoder encoder = SequenceEncoder.createWithFps(out,
                        Rational.reduce((int) Math.round(fps * 100), 100));
                int count = 0;
                Picture frame;
                Picture rgb = null;
                Transform toRgb = null;
                while ((frame = grab.getNativeFrame()) != null) {
                    Picture small = scaleDown(frame.cropped(), quality);
                    // The encoder takes RGB frames.
                    if (rgb == null) {
                        rgb = Picture.create(small.getWidth(), small.getHeight(), ColorSpace.RGB);
                        toRgb = ColorUtil.getTransform(small.getColor(), ColorSpace.RGB);
                    }
                    toRgb.transform(small, rgb);
                    encoder.encodeNativeFrame(rgb);
                    count++;
                    if (total > 0) progress.accept(Math.min(100f, count * 100f / total));
                }
                encoder.finish();
                return count > 0;
            } catch (Exception | LinkageError e) {
                return false;
            } finally {
                NIOUtils.closeQuietly(in);
                NIOUtils.closeQuietly(out);
            }
        }

        /**
         * Box filter: each plane shrinks by the factor, every output sample is the mean of the
         * source samples it covers. Sizes stay even, as 4:2:0 chroma needs.
         */
        private static Picture scaleDown(Picture src, int factor) {
            int width = Math.max(2, (src.getWidth() / factor) & ~1);
            int height = Math.max(2, (src.getHeight() / factor) & ~1);
            Picture dst = Picture.create(width, height, src.getColor());
            for (int p = 0; p < src.getData().length && src.getPlaneData(p) != null; p++) {
                int sw = src.getPlaneWidth(p), sh = src.getPlaneHeight(p);
                int dw = dst.getPlaneWidth(p), dh = dst.getPlaneHeight(p);
                byte[] s = src.getPlaneData(p), d = dst.getPlaneData(p);
                for (int y = 0; y < dh; y++) {
                    int y0 = y * sh / dh, y1 = Math.max(y0 + 1, (y + 1) * sh / dh);
                    for (int x = 0; x < dw; x++) {
                        int x0 = x * sw / dw, x1 = Math.max(x0 + 1, (x + 1) * sw / dw);
                        int sum = 0;
                        for (int yy = y0; yy < y1; yy++) {
                            for (int xx = x0; xx < x1; xx++) sum += s[yy * sw + xx];
                        }
                        d[y * dw + x] = (byte) Math.round((float) sum / ((y1 - y0) * (x1 - x0)));
                    }
                }
            }
            return dst;
        }
    }
}
