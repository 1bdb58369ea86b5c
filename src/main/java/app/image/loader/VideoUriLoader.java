package app.image.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.cloud.cleanjunksdk.cache.CacheLogWriter;

import java.io.InputStream;

import y1.n_2;
import y1.o_2;
import y1.r_2;

public final class VideoUriLoader implements n_2<Uri, InputStream> {
    public final Context context;

    public static final class VideoUriLoaderFactory implements o_2<Uri, InputStream> {
        public final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public final n_2<Uri, InputStream> b(r_2 multiFactory) {
            return new VideoUriLoader(context);
        }
    }

    public VideoUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean a(Uri model) {
        Uri uri = model;
        // Takes only MediaStore URIs with a "video" path segment, the complement of
        // ImageUriLoader.
        return CacheLogWriter.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public final n_2.a_2<InputStream> b(Uri model, int width, int height, u1.d_2 options) {
        Uri uri = model;
        boolean isSmallSize = false;
        // Both sizes must be known, meaning not Integer.MIN_VALUE, and within 512x384. Otherwise
        // null is returned.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            isSmallSize = true;
        }
        if (isSmallSize) {
            Long l = (Long) options.c(VideoDecoder.TARGET_FRAME);
            boolean isDefaultFrame = true;
            // null is tested first, so unboxing in l != -1L never sees null. Only a target frame
            // of exactly -1 is served here, and any other frame returns null.
            if (l == null || l != -1L) {
                isDefaultFrame = false;
            }
            if (isDefaultFrame) {
                return new n_2.a_2<>(new l2.b_2(uri), v1.a_2.c(context, uri, new v1.a_2.b_2(context.getContentResolver())));
            }
        }
        return null;
    }
}
