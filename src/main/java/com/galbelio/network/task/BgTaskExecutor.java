/*
 * Runs a BgTask on the shared TaskEngine pool and posts its outcome to the callback on the main
 * thread, so onData and onFail may touch views.
 */
package com.galbelio.network.task;

import android.os.Handler;
import android.os.Looper;

import com.galbelio.network.APIException;
import com.utils.TaskEngine;

/**
 * 在后台线程执行BgTask，在主线程回调结果
 */
public class BgTaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static abstract class BgTaskCallback<T> {
        protected abstract void onData(T data);

        protected abstract void onFail(int code, String msg);
    }

    public static <T> void execute(final BgTask<T> task, final BgTaskCallback<T> callback) {
        TaskEngine.getInstance().execute(() -> {
            try {
                final T data = task.execute();
                MAIN.post(() -> callback.onData(data));
            } catch (Exception e) {
                // Exceptions other than APIException report code -1; only Exception is caught, so
                // an Error thrown by the task never reaches the callback.
                final int code = e instanceof APIException ? ((APIException) e).getCode() : -1;
                MAIN.post(() -> callback.onFail(code, e.getMessage()));
            }
        });
    }
}
