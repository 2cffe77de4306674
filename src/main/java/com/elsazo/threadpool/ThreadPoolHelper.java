/*
 * Provides one lazily created instance for the process that runs background tasks on a fixed-size
 * pool and main-thread tasks through a Handler on the main Looper. Pool tasks may run in parallel
 * on different threads with no order between them. The main-thread methods go through the single
 * handler, so cancel works only on tasks posted through this instance.
 */
package com.elsazo.threadpool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One worker pool for background work (execute) and the main thread's handler for UI work
 * (post, postDelayed, cancel, runOnUiThread).
 */
public final class ThreadPoolHelper {

    /**
     * At least two threads; for example, an eight-core device gives eight.
     */
    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile ThreadPoolHelper instance;

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadPoolHelper() {
        final AtomicInteger count = new AtomicInteger();
        // Threads are numbered from 1 and are daemons, so they do not keep a JVM process alive.
        ThreadFactory factory = r -> {
            Thread thread = new Thread(r, "mx-pool-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // beyond POOL_SIZE and extra tasks wait in the queue; idle threads end after 30 seconds.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        // Lets even core threads end after 30 idle seconds, so an idle pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static ThreadPoolHelper getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolHelper.class) {
                if (instance == null) {
                    instance = new ThreadPoolHelper();
                }
            }
        }
        return instance;
    }

    /** Runs the task on a pool thread. */
    public void execute(Runnable task) {
        // Tasks are never rejected for lack of room because the queue is unbounded, and nothing
        // here shuts the executor down.
        executor.execute(task);
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /** Drops a task posted with post or postDelayed that has not run yet. */
    public void cancel(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    /** Runs the task now when called on the main thread, else posts it there. */
    public void runOnUiThread(Runnable task) {
        // Comparing loopers identifies the main thread; a thread with no Looper gives null, so its
        // task is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
