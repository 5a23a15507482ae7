/** Stand-in for XPopup's BottomPopupView: a popup whose content (getImplLayoutId) sits at the bottom of the screen. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    /**
     * Appears at once; XPopup slides it up from the bottom.
     */
    @Override
    void placeContent(View content, ViewGroup decor) {
        FrameLayout.LayoutParams lp = frameParams(content);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        content.setLayoutParams(lp);
    }
}
