/*
 * Receives the lifecycle of an OkHttp call: start, success, failure and finish.
 */
package app.net;

import okhttp3.Call;

public interface ResponseCallback<T> {

    void onStart(Call call);

    void onSuccess(Object o);

    void onFailure(Exception e);

    void onFinish(Call call);
}
