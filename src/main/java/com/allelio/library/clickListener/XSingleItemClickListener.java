/*
 * Applies the XSingleClickListener time check to BaseQuickAdapter item clicks, with its own
 * lastClickTime. onItemClick is final and passes accepted clicks to onSingleItemClick.
 */
package com.allelio.library.clickListener;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 防重复点击的列表 item 点击监听：距上一次有效点击不足 {@link XSingleClickListener#MIN_CLICK_INTERVAL} 毫秒的点击被忽略
 */
public abstract class XSingleItemClickListener implements OnItemClickListener {

    private long lastClickTime = -1L;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        long now = SystemClock.elapsedRealtime();
        // The timer is per listener, not per position. After a tap on row 2, a tap on row 5 within
        // 500 ms is dropped.
        if (lastClickTime >= 0 && now - lastClickTime < XSingleClickListener.MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleItemClick(adapter, view, position);
    }

    /** 通过防重复检查后的 item 点击 */
    public abstract void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
