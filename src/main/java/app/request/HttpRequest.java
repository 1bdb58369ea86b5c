/*
 * Base of all server requests. The constructor copies the four RequestServer slots, the
 * interceptor and the parser from HttpConfig when the object is created, so later changes to
 * HttpConfig do not reach existing requests. setApi returns the subclass type for chaining. send
 * hands building and dispatch to a DispatchTask on the HttpUtils handler.
 */
package app.request;

import androidx.lifecycle.LifecycleOwner;

import app.http.HttpConfig;
import app.http.HttpUtils;
import app.net.ApiRequest;
import app.net.ResponseCallback;
import app.task.DispatchTask;
import app.util.CompositeLoader;

import com.dralarix.aier.beidou.net.RequestServer;
import com.hjq.http.model.ThreadSchedulers;

import java.util.HashMap;

import net.eltaria.DelegatingCall;
import network.RequestInterceptor;
import network.ResponseParser;

/**
 * One request to the server: the API bean it sends, the owner it lives for and the configuration
 * it takes from HttpConfig when it is made. Callbacks are delivered on the main thread.
 */
public abstract class HttpRequest<T extends HttpRequest<?>> {

    public final LifecycleOwner lifecycleOwner;
    public ApiRequest api;
    public String tag;
    public RequestServer hostConfig;
    public RequestServer clientConfig;
    public RequestServer bodyConfig;
    public RequestServer cacheConfig;
    public RequestInterceptor interceptor;
    public ResponseParser handler;
    /**
     * Callbacks default to the main thread unless this is changed before send.
     */
    public ThreadSchedulers threadSchedule = ThreadSchedulers.MainThread;
    public DelegatingCall call;

    public HttpRequest(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        HttpConfig config = HttpConfig.getInstance();
        // All four slots start as the same RequestServer, and each can be replaced on its own
        // afterwards.
        hostConfig = config.requestServer;
        clientConfig = config.requestServer;
        bodyConfig = config.requestServer;
        cacheConfig = config.requestServer;
        interceptor = config.requestInterceptor;
        handler = config.responseParser;
    }

    @SuppressWarnings("unchecked")
    public T setApi(ApiRequest api) {
        this.api = api;
        return (T) this;
    }

    /**
     * Builds and sends the request from the main thread; the outcome reaches the callback.
     */
    public void send(ResponseCallback<?> callback) {
        // Captures the caller's stack at the moment of send, so the DispatchTask receives it along
        // with the callback.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // Posted with zero delay, so the request is built on a later turn of the handler and never
        // inside send.
        HttpUtils.postDelayed(new DispatchTask(this, stackTrace, callback, 2), 0);
    }

    @SuppressWarnings("unchecked")
    public void addHeader(CompositeLoader headers, String name, Object value) {
        ((HashMap<String, String>) headers.delegates).put(name, String.valueOf(value));
    }
}
