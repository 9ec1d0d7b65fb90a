/*
 * Static helper that hands tasks to one process-wide scheduled pool, either at once or after a
 * delay.
 */
package app.android.core.sdk.support.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs work off the calling thread on a small shared pool of daemon threads, now or after a
 * delay.
 */
public final class BackgroundExecutor {

    private static final AtomicInteger threadCount = new AtomicInteger();

    /**
     * Daemon threads do not keep the JVM alive, and each thread gets a numbered name such as
     * background-1 or background-2 from the shared counter.
     */
    private static final ThreadFactory threadFactory = runnable -> {
        Thread thread = new Thread(runnable, "background-" + threadCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    };

    /**
     * The pool has two threads; further tasks wait in its queue until a thread is free.
     */
    private static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, threadFactory);

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void schedule(Runnable task, long delay, TimeUnit unit) {
        executor.schedule(task, delay, unit);
    }
}
