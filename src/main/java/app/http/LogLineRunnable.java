/*
 * Prints one request-detail line to HttpConfig's disk-cache logger, tagged with the request's log
 * tag.
 */
package app.http;

import app.request.HttpRequest;

/**
 * Writes one line of the request log on the logger's thread.
 */
public final class LogLineRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public LogLineRunnable(Object target, Object arg, Object extra, int kind) {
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
        // run reads target, arg and extra as request, key and value whatever kind holds, so a
        // target that is not an HttpRequest throws ClassCastException.
        HttpRequest request = (HttpRequest) target;
        String key = (String) arg;
        String value = (String) extra;
        // A null value prints the key alone, so ("Accept", null) logs "Accept", and ("a", "b")
        // logs "a = b".
        HttpConfig.getInstance().diskCache.printLog(HttpLogger.getLogTag(request), value == null ? key : key + " = " + value);
    }
}
