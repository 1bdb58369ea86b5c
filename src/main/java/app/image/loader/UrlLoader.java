/*
 * Adapts java.net.URL models to Glide by wrapping each one in a GlideUrl and passing the request
 * to the GlideUrl-to-InputStream loader that the registry supplies. The factory looks up that
 * delegate when it builds the loader, so the delegate's own caching and timeout handling apply
 * unchanged.
 */
package app.image.loader;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class UrlLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> delegate;

    public static final class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public UrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean handles(URL url) {
        // Every URL is accepted here; whether it can actually be loaded is left to the delegate.
        return true;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(URL model, int width, int height, Options options) {
        URL url = model;
        return delegate.buildLoadData(new GlideUrl(url), width, height, options);
    }
}
