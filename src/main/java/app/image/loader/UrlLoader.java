package app.image.loader;

import java.io.InputStream;
import java.net.URL;

import y1.f_2;
import y1.n_2;
import y1.o_2;
import y1.r_2;

public final class UrlLoader implements n_2<URL, InputStream> {
    public final n_2<f_2, InputStream> delegate;

    public static final class UrlLoaderFactory implements o_2<URL, InputStream> {
        @Override
        public final n_2<URL, InputStream> b(r_2 multiFactory) {
            // The delegate is whatever loader multiFactory resolves for f_2 to InputStream.
            return new UrlLoader(multiFactory.b(f_2.class, InputStream.class));
        }
    }

    public UrlLoader(n_2<f_2, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean a(URL url) {
        // Accepts every URL; acceptance is left to the delegate's own checks.
        return true;
    }

    @Override
    public final n_2.a_2<InputStream> b(URL model, int width, int height, u1.d_2 options) {
        URL url = model;
        // Wraps the URL and passes width, height and options through unchanged.
        return delegate.b(new f_2(url), width, height, options);
    }
}
