/*
 * Subclasses implement onSingleClick. onClick is final, so every click passes the time check.
 * Several views sharing one instance also share one timer.
 */
package com.allelio.library.clickListener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击的点击监听：距上一次有效点击不足 {@link #MIN_CLICK_INTERVAL} 毫秒的点击被忽略
 */
public abstract class XSingleClickListener implements View.OnClickListener {

    /** 两次有效点击之间的最短间隔（毫秒） */
    public static final long MIN_CLICK_INTERVAL = 500L;

    /** 上一次有效点击的时间，-1 表示还没有点击过 */
    private long lastClickTime = -1L;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks do not move lastClickTime. Example: clicks at 1000, 1300 and 1600 ms run,
        // are dropped and run, since 1600 − 1000 is 600.
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    /** 通过防重复检查后的点击 */
    public abstract void onSingleClick(View v);
}
