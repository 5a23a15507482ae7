/*
 * Applies the XSingleClickListener time check to BaseQuickAdapter child-view clicks, using a timer
 * of its own. onItemChildClick is final and forwards accepted clicks to onSingleItemChildClick.
 */
package com.allelio.library.clickListener;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 防重复点击的列表 item 子 View 点击监听：距上一次有效点击不足 {@link XSingleClickListener#MIN_CLICK_INTERVAL} 毫秒的点击被忽略
 */
public abstract class XSingleItemChildClickListener implements OnItemChildClickListener {

    private long lastClickTime = -1L;

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        long now = SystemClock.elapsedRealtime();
        // One timer covers every child of every item. A tap on any child soon after an accepted
        // tap elsewhere in the list is also dropped.
        if (lastClickTime >= 0 && now - lastClickTime < XSingleClickListener.MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleItemChildClick(adapter, view, position);
    }

    /** 通过防重复检查后的子 View 点击 */
    public abstract void onSingleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
