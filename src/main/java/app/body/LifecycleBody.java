/*
 * Checks the owner's lifecycle each time the body is written. While the owner is active, the
 * wrapped body is sent unchanged; otherwise the request's call is cancelled, the listener's
 * onCancel runs and the write fails with an IOException.
 */
package app.body;

import androidx.lifecycle.LifecycleOwner;

import app.net.CancelableCallback;
import app.request.BodyRequest;

import com.hjq.http.lifecycle.HttpLifecycleManager;

import java.io.IOException;

import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * A body that is sent only while its owner lives: once the owner is gone the listener hears of
 * the cancel and the upload stops.
 */
public final class LifecycleBody extends DelegatingBody {

    private final BodyRequest<?> request;
    private final LifecycleOwner lifecycleOwner;
    private final CancelableCallback listener;

    public LifecycleBody(BodyRequest<?> request, RequestBody delegate, LifecycleOwner lifecycleOwner,
                         CancelableCallback listener) {
        super(delegate);
        this.request = request;
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The check runs at write time, so an owner destroyed after the request was queued still
        // stops the upload before any byte is sent. Every later write checks again.
        if (!HttpLifecycleManager.isLifecycleActive(lifecycleOwner)) {
            request.call.cancel();
            listener.onCancel();
            throw new IOException("LifecycleOwner has been destroyed and the request cannot be made");
        }
        super.writeTo(sink);
    }
}
