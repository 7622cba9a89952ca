// Stand-in for the VECore video engine (not served by any registry): runs work off the main thread
// and its end on it.
package com.vecore.base.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class ThreadPoolRunnable implements Runnable {
        public abstract void onBackground();

        public void onEnd() {
        }

        @Override
        public final void run() {
            onBackground();
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onEnd();
                }
            });
        }
    }

    public static void execute(ThreadPoolRunnable runnable) {
        POOL.execute(runnable);
    }
}
