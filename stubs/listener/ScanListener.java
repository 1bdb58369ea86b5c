// Stand-in for the junk-clean SDK: told whether the SDK is ready to scan (onReady) or why not (onError).
package listener;

public interface ScanListener {

    void onReady();

    void onError(int code);
}
