/*
 * Wraps an OkHttp Call and forwards each Call method unchanged to the wrapped delegate. Request,
 * execution, enqueueing, cancellation and timeout all act on that one underlying call.
 */
package net.eltaria;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.Timeout;

/**
 * {@link Call} 委托实现类
 *
 */
public final class DelegatingCall implements Call {

    /**
     * Reassigning this field redirects every later forwarded call.
     */
    public Call delegate;

    public DelegatingCall(Call call) {
        this.delegate = call;
    }

    @Override
    public final Request request() {
        return this.delegate.request();
    }

    @Override
    public final Response execute() throws IOException {
        return this.delegate.execute();
    }

    @Override
    public final void enqueue(Callback responseCallback) {
        this.delegate.enqueue(responseCallback);
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public final boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final Call clone() {
        // The copy comes straight from the delegate, so it is a plain delegate Call, not another
        // DelegatingCall.
        return this.delegate.clone();
    }

}
