/*
 * Hands work to one process-wide cached pool, which reuses idle threads and makes new ones when
 * all are busy, so tasks don't wait behind each other.
 */
package thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, on one shared pool.
 */
public final class ThreadUtils2 {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
