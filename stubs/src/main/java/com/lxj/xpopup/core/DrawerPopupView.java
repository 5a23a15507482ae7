/**
 * Stand-in for XPopup's DrawerPopupView: a popup whose content (getImplLayoutId) fills the screen height at the start edge.
 * As in XPopup, the content is inflated when the drawer is built, so its views can be set before it is first shown.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
        if (getImplLayoutId() != 0) addView(LayoutInflater.from(context).inflate(getImplLayoutId(), this, false));
    }

    /**
     * Appears at once at the start edge; XPopup slides the drawer in from its edge.
     */
    @Override
    void placeContent(View content, ViewGroup decor) {
        FrameLayout.LayoutParams lp = frameParams(content);
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        content.setLayoutParams(lp);
    }
}
