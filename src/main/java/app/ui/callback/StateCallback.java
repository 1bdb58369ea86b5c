/*
 * Declares notification hooks for lifecycle, visibility and attach events; implementors supply all
 * behavior.
 */
package app.ui.callback;

public interface StateCallback {
    void onCreated();

    void onStarted();

    void onResumed();

    void onPaused();

    void onStopped();

    void onDestroyed();

    void onShown();

    void onHidden();

    void onAttached();

    void onDetached();
}
