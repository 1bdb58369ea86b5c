/*
 * Adds cancel and retry notices to the call lifecycle callback.
 */
package app.net;

public interface CancelableCallback<T> extends ResponseCallback<T> {
    void onCancel();

    void onRetry();
}
