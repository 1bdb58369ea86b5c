package app.image.loader;

import android.content.Context;
import android.net.Uri;

import com.cloud.cleanjunksdk.cache.CacheLogWriter;

import java.io.InputStream;

import y1.n_2;
import y1.o_2;
import y1.r_2;

public final class ImageUriLoader implements n_2<Uri, InputStream> {
    public final Context context;

    public static final class ImageUriLoaderFactory implements o_2<Uri, InputStream> {
        public final Context context;

        public ImageUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public final n_2<Uri, InputStream> b(r_2 multiFactory) {
            return new ImageUriLoader(context);
        }
    }

    public ImageUriLoader(Context context) {
        // Keeps the application context so a loader holds no Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean a(Uri model) {
        Uri uri = model;
        // Takes MediaStore URIs that have no "video" path segment; video URIs go to
        // VideoUriLoader.
        return CacheLogWriter.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public final n_2.a_2<InputStream> b(Uri model, int width, int height, u1.d_2 options) {
        Uri uri = model;
        // Both sizes must be known, meaning not Integer.MIN_VALUE, and within 512x384. A 600x300
        // request returns null, so this loader declines and another one handles it.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            return new n_2.a_2<>(new l2.b_2(uri), v1.a_2.c(context, uri, new v1.a_2.a_3(context.getContentResolver())));
        } else {
            return null;
        }
    }
}
