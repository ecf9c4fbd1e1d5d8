package com.zalmevik.liangmutian.m23.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One worker pool for the whole process. A screen calls initThreadPool when it opens and
 * shutdownExecutor when it closes; tasks already queued still run after shutdownExecutor.
 */
public class ThreadPoolManager {
    private static final String TAG = "ThreadPoolManager";

    /**
     * More than one thread, so a task that runs as long as its screen (the white board's receive
     * loop) does not hold up the others.
     */
    private static final int POOL_SIZE = 3;

    private static volatile ThreadPoolManager instance;

    private ExecutorService executor;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the pool, or a new one after shutdownExecutor. A pool that is still running is
     * kept.
     */
    public synchronized void initThreadPool() {
        if (executor == null || executor.isShutdown()) {
            final AtomicInteger count = new AtomicInteger();
            ThreadFactory factory = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "m23-pool-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            };
            executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(), factory);
        }
    }

    /**
     * Runs the task on the pool. Without a running pool the task is dropped and logged.
     */
    public synchronized void executeRunable(Runnable runnable) {
        if (executor == null || executor.isShutdown()) {
            Log.w(TAG, "executeRunable: no running pool, task dropped");
            return;
        }
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            Log.w(TAG, "executeRunable: rejected", e);
        }
    }

    /**
     * Takes no new tasks; queued and running ones finish. Running tasks are not interrupted.
     */
    public synchronized void shutdownExecutor() {
        if (executor != null) {
            executor.shutdown();
        }
    }
}
