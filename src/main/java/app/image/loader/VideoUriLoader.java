/*
 * Glide model loader that serves small MediaStore video requests from the platform's stored video
 * thumbnails. handles accepts MediaStore URIs whose path segments include "video". buildLoadData
 * uses the thumbnail only when both target sizes fit within 512 by 384 and no specific frame was
 * requested. Otherwise it returns null.
 */
package app.image.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class VideoUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public static final class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(context);
        }

        @Override
        public final void teardown() {
        }
    }

    public VideoUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean handles(Uri model) {
        Uri uri = model;
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        Uri uri = model;
        boolean isSmallSize = false;
        // Integer.MIN_VALUE is Glide's original-size marker and fails this test. For example, a
        // 300x200 request is small, while 600x200 or an original-size request is not.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            isSmallSize = true;
        }
        if (isSmallSize) {
            // VideoDecoder.TARGET_FRAME defaults to -1 in Glide, which means no particular frame
            // was asked for, and only that case uses the thumbnail. A null reading or any other
            // value, such as 5000, leaves isDefaultFrame false.
            Long l = options.get(VideoDecoder.TARGET_FRAME);
            boolean isDefaultFrame = true;
            if (l == null || l != -1L) {
                isDefaultFrame = false;
            }
            if (isDefaultFrame) {
                return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(context, uri));
            }
        }
        // Null lets Glide try other registered loaders for this URI, such as for full-size
        // requests or requests for a chosen frame.
        return null;
    }
}
