package androidx.emoji2.text;

import app.http.HttpConfig;
import app.http.HttpLogger;
import app.request.HttpRequest;

/**
 * The app's own request-log runnable merged under this name (nothing of the emoji library).
 */
public final class e_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public e_2(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    /**
     * Kind 4: one request detail line, "key = value", or the key alone when there is no value.
     */
    @Override
    public final void run() {
        HttpRequest request = (HttpRequest) target;
        String key = (String) arg;
        String value = (String) extra;
        HttpConfig.getInstance().diskCache.E0(HttpLogger.getLogTag(request), value == null ? key : key + " = " + value);
    }
}
