/*
 * Refreshes one TextView with time text on the given looper. Each message carries a string that
 * SportStrUtils.getTime combines with the bound match item, and the result is logged and shown.
 */
package com.allelio.gosport.base.sport;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.allelio.gosport.bean.sport.SportMatchListBean;
import com.allelio.gosport.util.LogUtil;
import com.allelio.gosport.util.SportStrUtils;

public class SportTimeUpdateHandler extends Handler {
    private TextView textView;
    private SportMatchListBean item;

    public SportTimeUpdateHandler(Looper looper, SportMatchListBean item, TextView textView) {
        super(looper);
        this.textView = textView;
        this.item = item;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a String or null, otherwise the cast throws.
        String str = SportStrUtils.getTime(item, (String) msg.obj);
        LogUtil.e("convert", str+"--2");
        textView.setText(str);
    }
}
