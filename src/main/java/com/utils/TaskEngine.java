/*
 * Process-wide singleton that runs background work on a thread pool and runs delayed work on the
 * main thread through a Handler.
 */
package com.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务执行；延时任务在主线程执行（任务体会操作界面）
 */
public class TaskEngine {

    private static final TaskEngine INSTANCE = new TaskEngine();

    private final AtomicInteger mThreadCount = new AtomicInteger();
    /**
     * A cached pool creates threads on demand and reuses idle ones, so the thread count has no
     * fixed bound.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
        // Numbered names make pool threads easy to spot in thread dumps; the daemon flag marks
        // them as background threads.
        Thread thread = new Thread(r, "TaskEngine-" + mThreadCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private TaskEngine() {
    }

    public static TaskEngine getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    /**
     * 延时 delayMillis 毫秒后在主线程执行一次
     */
    public void schedule(TimerTask task, long delayMillis) {
        // The TimerTask is used only as a Runnable; the Handler runs it once on the main thread.
        mMainHandler.postDelayed(task, delayMillis);
    }
}
