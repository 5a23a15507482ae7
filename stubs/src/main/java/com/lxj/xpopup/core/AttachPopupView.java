/** Stand-in for XPopup's AttachPopupView: a popup whose content (getImplLayoutId) is placed under the builder's atView, or at the last touch on its watchView. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    void placeContent(View content, ViewGroup decor) {
        FrameLayout.LayoutParams lp = frameParams(content);
        int[] origin = new int[2];
        decor.getLocationOnScreen(origin);
        int left, top, bottom;
        View at = popupInfo.getAtView();
        PointF touch = popupInfo.getTouchPoint();
        if (at != null) {
            int[] loc = new int[2];
            at.getLocationOnScreen(loc);
            left = loc[0] - origin[0];
            top = loc[1] - origin[1];
            bottom = top + at.getHeight();
        } else if (touch != null) {
            left = (int) touch.x - origin[0];
            top = bottom = (int) touch.y - origin[1];
        } else {
            // With neither atView nor a touch point the content is just centered here, whereas the
            // library throws an IllegalArgumentException before showing.
            lp.gravity = Gravity.CENTER;
            content.setLayoutParams(lp);
            return;
        }
        int width = decor.getWidth() > 0 ? decor.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : getResources().getDisplayMetrics().heightPixels;
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        boolean below = bottom + h <= height || top - h < 0;
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = Math.max(0, Math.min(left, width - w));
        lp.topMargin = below ? bottom : top - h;
        content.setLayoutParams(lp);
    }
}
