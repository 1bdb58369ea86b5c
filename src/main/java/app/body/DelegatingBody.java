/*
 * Wraps a RequestBody and forwards content type, length and writing to it, so a subclass overrides
 * only what it changes: TypedBody the type, LifecycleBody the write.
 */
package app.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * A body that sends another body unchanged; subclasses change one aspect of it.
 */
public class DelegatingBody extends RequestBody {

    public final RequestBody delegate;

    public DelegatingBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        delegate.writeTo(sink);
    }
}
