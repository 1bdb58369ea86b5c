/*
 * Acts as the OkHttp Callback of one request. start sets callProxy to call, posts a PostedRunnable
 * to the request's scheduler and enqueues the call with this task. A parsed response is posted in
 * a UiTask. A parse error or failure is logged and posted as a DispatchTask, except a socket
 * timeout below the retry limit, which is posted again after the timeout delay. call, listener and
 * callback must be set before start.
 */
package app.call;

import app.dispatch.DispatchTask;
import app.http.HttpConfig;
import app.http.HttpLogger;
import app.http.HttpUtils;
import app.net.ResponseCallback;
import app.request.HttpRequest;
import app.task.PostedRunnable;
import app.task.UiTask;

import com.hjq.http.lifecycle.HttpLifecycleManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import net.eltaria.DelegatingCall;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Runs one call of a request and reports it to the listener on the request's thread: start,
 * then the parsed result or the failure, then the end. A timed-out call is tried again.
 */
public final class CallTask implements Callback {

    public final HttpRequest<?> request;
    public ResponseCallback listener;
    /**
     * The result type the listener takes, as the request's parser reads it off the listener.
     */
    public Type callback;
    public DelegatingCall call;
    /**
     * The call in flight; a retry points it at the new call.
     */
    public DelegatingCall callProxy;
    public int retryCount;

    public CallTask(HttpRequest<?> request) {
        this.request = request;
    }

    public void start() {
        callProxy = call;
        HttpUtils.runOnScheduler(request.threadSchedule, new PostedRunnable(this, 8));
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Parsing runs on OkHttp's callback thread; only the result moves to the request's
            // scheduler.
            Object result = request.handler.parseResponse(request, response, callback);
            HttpUtils.runOnScheduler(request.threadSchedule, new UiTask(this, result, 6));
        } catch (Exception e) {
            fail(e);
        } finally {
            // Closed in every case, also when parsing throws, so the connection is released.
            HttpUtils.closeQuietly(response);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only a SocketTimeoutException is retried, and only while retryCount is below
        // HttpConfig's limit. Any other IOException, or a timeout at the limit, goes to fail.
        if (e instanceof SocketTimeoutException && retryCount < HttpConfig.getInstance().retryCount) {
            HttpUtils.postDelayed(new DispatchTask(this, call, 4), HttpConfig.getInstance().timeoutMillis);
            return;
        }
        fail(e);
    }

    private void fail(Exception e) {
        HttpLogger.logException(request, e);
        HttpUtils.runOnScheduler(request.threadSchedule, new DispatchTask(this, e, 5));
    }

    /**
     * Hands the result to the listener while the request's owner lives; with finish the end of
     * the call is reported too.
     */
    public void deliver(Object result, boolean finish) {
        // Once the owner is gone, neither onSuccess nor onFinish runs.
        if (!HttpLifecycleManager.isLifecycleActive(request.lifecycleOwner)) {
            return;
        }
        listener.onSuccess(result);
        if (finish) {
            // onFinish gets the call field, not callProxy.
            listener.onFinish(call);
        }
    }
}
