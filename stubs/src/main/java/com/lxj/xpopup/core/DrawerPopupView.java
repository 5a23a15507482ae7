/** Stand-in for XPopup's DrawerPopupView: a popup whose content (getImplLayoutId) fills the screen height at the start edge. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    void placeContent(View content, ViewGroup decor) {
        FrameLayout.LayoutParams lp = frameParams(content);
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        content.setLayoutParams(lp);
    }
}
