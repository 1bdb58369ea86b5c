/*
 * Relays the start, failure and finish events of an OkHttp call to an optional wrapped listener,
 * and does nothing when there is none. Success is not relayed: the result goes to deliverSuccess
 * instead, so subclasses handle it there.
 */
package app.net;

import okhttp3.Call;

public class CallbackForwarder<T> implements ResponseCallback<T> {

    private final ResponseCallback mListener;

    public CallbackForwarder() {
        this(null);
    }

    public CallbackForwarder(ResponseCallback listener) {
        mListener = listener;
    }

    @Override
    public final void onStart(Call call) {
        final ResponseCallback listener = mListener;
        if (listener == null) {
            return;
        }
        listener.onStart(call);
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast to T is unchecked because of erasure, so a result of the wrong type fails only
        // where it is used as T.
        deliverSuccess((T) o);
    }

    @Override
    public final void onFailure(Exception e) {
        final ResponseCallback listener = mListener;
        if (listener == null) {
            return;
        }
        listener.onFailure(e);
    }

    @Override
    public final void onFinish(Call call) {
        final ResponseCallback listener = mListener;
        if (listener == null) {
            return;
        }
        listener.onFinish(call);
    }

    // Meant to be overridden; the base version throws.
    public void deliverSuccess(T data) {
        // Throwing null raises a NullPointerException.
        throw null;
    }
}
