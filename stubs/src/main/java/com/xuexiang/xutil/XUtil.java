/** Stand-in for XUtil's XUtil: runs a task on the main thread. */
package com.xuexiang.xutil;

import android.os.Handler;
import android.os.Looper;

public final class XUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private XUtil() {
    }

    /** Runs the task now when already on the main thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
