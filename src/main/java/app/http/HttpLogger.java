/*
 * Queues HTTP debug log work for a request onto one background thread, so the caller does not do
 * the logging itself. Each log method first asks HttpConfig.isAvailable, which needs logging
 * enabled and a disk cache set, and returns silently when it is false. HttpConfig.getInstance
 * throws if the configuration was never set. Each method then submits a runnable carrying the
 * request, its payload and a small integer code, and entries run one by one in submission order.
 */
package app.http;

import app.dispatch.TaskRunnable;
import app.task.MultiArgRunnable;
import app.task.SwitchRunnable;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.request.HttpRequest;
import text.StringBuilders;

/**
 * 打印 HTTP 调试日志
 */
public final class HttpLogger {
    /**
     * One core and one maximum thread with an unbounded queue, so tasks never run in parallel;
     * DiscardPolicy drops a rejected task silently instead of throwing.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());

    /**
     * 日志标识
     *
     * @param request   请求实例
     */
    public static String getLogTag(HttpRequest<?> request) {
        // Throws IllegalStateException from getInstance when no configuration exists, even for a
        // null request.
        Objects.requireNonNull(HttpConfig.getInstance());
        if (request == null) {
            return "EasyHttp";
        }
        // Example: an owner of class MainActivity whose hash is 0x1a2b gives "EasyHttp
        // MainActivity@1a2b"; a null owner gives "EasyHttp " with a trailing space.
        return StringBuilders.of("EasyHttp ")
                .append(request.lifecycleOwner == null ? "" : request.lifecycleOwner.getClass().getSimpleName() + "@" + Integer.toHexString(request.lifecycleOwner.hashCode()))
                .toString();
    }

    public static void logRequest(HttpRequest<?> request, String logInfo) {
        if (!HttpConfig.getInstance().isAvailable()) {
            return;
        }
        executor.execute(new TaskRunnable(request, logInfo, 6));
    }

    public static void logHeaders(HttpRequest<?> request, String type, String headers) {
        if (!HttpConfig.getInstance().isAvailable()) {
            return;
        }
        executor.execute(new LogLineRunnable(request, type, headers, 4));
    }

    public static void logStart(HttpRequest<?> request) {
        if (!HttpConfig.getInstance().isAvailable()) {
            return;
        }
        executor.execute(new SwitchRunnable(request, 3));
    }

    public static void logBody(HttpRequest<?> request, String type) {
        if (!HttpConfig.getInstance().isAvailable()) {
            return;
        }
        executor.execute(new MultiArgRunnable(request, type, 7));
    }

    public static void logException(HttpRequest<?> request, Throwable error) {
        if (!HttpConfig.getInstance().isAvailable()) {
            return;
        }
        executor.execute(new MultiArgRunnable(request, error, 8));
    }
}
