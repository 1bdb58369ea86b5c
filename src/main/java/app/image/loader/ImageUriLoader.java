/*
 * Glide model loader that serves small MediaStore image requests from the platform's stored
 * thumbnails. handles accepts MediaStore URIs whose path segments do not include "video".
 * buildLoadData returns thumbnail load data only when both target sizes are known and fit within
 * 512 by 384. In every other case it returns null, and Glide then uses another registered loader.
 */
package app.image.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class ImageUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public static final class ImageUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public ImageUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ImageUriLoader(context);
        }

        @Override
        public final void teardown() {
        }
    }

    public ImageUriLoader(Context context) {
        // The application context is kept so the loader does not hold an Activity or another
        // short-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean handles(Uri model) {
        Uri uri = model;
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        Uri uri = model;
        // Integer.MIN_VALUE is Glide's original-size marker, so original-size requests get null.
        // For example, 512x384 qualifies, while 513x100 or 200x400 does not.
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri));
        } else {
            return null;
        }
    }
}
