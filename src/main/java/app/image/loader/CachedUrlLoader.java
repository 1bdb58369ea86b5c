package app.image.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Objects;

import y1.f_2;
import y1.m_2;
import y1.n_2;
import y1.o_2;
import y1.r_2;

public final class CachedUrlLoader implements n_2<f_2, InputStream> {
    /**
     * The timeout read for each fetch, using 2500 as its default. Its key string is Glide's
     * HttpGlideUrlLoader timeout key.
     */
    public static final u1.c_2<Integer> TIMEOUT_OPTION = u1.c_2.a("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final m_2<f_2, f_2> modelCache;

    public static final class CachedUrlLoaderFactory implements o_2<f_2, InputStream> {
        /**
         * One modelCache per factory, shared by every loader it builds.
         */
        public final m_2<f_2, f_2> modelCache = new m_2<>();

        @Override
        public final n_2<f_2, InputStream> b(r_2 multiFactory) {
            return new CachedUrlLoader(modelCache);
        }
    }

    public CachedUrlLoader(m_2<f_2, f_2> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean a(f_2 model) {
        // Accepts every model.
        return true;
    }

    @Override
    public final n_2.a_2<InputStream> b(f_2 model, int width, int height, u1.d_2 options) {
        f_2 url = model;
        if (modelCache != null) {
            m_2.a_2 key = m_2.a_2.a(url);
            // When modelCache is null this whole step is skipped and the given model is fetched as
            // is.
            f_2 cached = (f_2) modelCache.a.a(key);

            ArrayDeque arrayDeque = m_2.a_2.d;
            // The deque is static and shared by all callers, so it is only touched under its own
            // lock.
            synchronized (arrayDeque) {
                arrayDeque.offer(key);
            }

            // The first model seen is stored, so later equal models reuse that stored instance.
            if (cached == null) {
                m_2 cache = modelCache;
                Objects.requireNonNull(cache);
                m_2.a_2 key2 = m_2.a_2.a(url);
                cache.a.d(key2, url);
            } else {
                url = cached;
            }
        }
        int timeout = (int) options.c(TIMEOUT_OPTION);
        return new n_2.a_2<>(url, new HttpUrlFetcher(url, timeout));
    }

}
