/*
 * Callback for the junk-clean SDK readiness answer: ready, or an error code.
 */
package app.junk.scan;

/**
 * Told the answer of the junk-clean SDK's readiness request.
 */
public interface JunkScanListener {

    void onReady();

    void onError(int code);
}
