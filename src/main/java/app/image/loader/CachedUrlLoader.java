/*
 * Glide model loader that fetches a GlideUrl over HTTP as an InputStream, first swapping the URL
 * for an equal instance already held in a model cache. The factory owns one ModelCache and passes
 * that same cache to every loader it builds, so all loaders from one factory share the stored URL
 * objects. The HTTP timeout is read from the per-request Options and is 2500 ms when unset.
 */
package app.image.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;
import java.util.Objects;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class CachedUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * This uses the same key string as Glide's built-in HTTP loader timeout option, so a timeout
     * set under that key is read here; 2500 applies when none is set.
     */
    public static final Option<Integer> TIMEOUT_OPTION = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public static final class CachedUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();

        @Override
        public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new CachedUrlLoader(modelCache);
        }

        @Override
        public final void teardown() {
        }
    }

    public CachedUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean handles(GlideUrl model) {
        return true;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        GlideUrl url = model;
        if (modelCache != null) {
            // Width and height are fixed at 0, so the cache keys on the URL alone. The first time
            // a URL is seen it is stored as its own value, and later equal URLs are replaced by
            // that stored instance.
            GlideUrl cached = modelCache.get(url, 0, 0);

            if (cached == null) {
                ModelCache<GlideUrl, GlideUrl> cache = modelCache;
                Objects.requireNonNull(cache);
                cache.put(url, 0, 0, url);
            } else {
                url = cached;
            }
        }
        int timeout = options.get(TIMEOUT_OPTION);
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

}
