/** Stand-in for XPopup's popup options: the settings an XPopup.Builder collected, read live by the popup while it is shown. */
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

public class PopupInfo {
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private boolean destroyOnDismiss = false;
    private boolean hasShadowBg = true;
    private boolean darkTheme = false;
    private boolean viewMode = false;
    /**
     * Kept but never read by the popup views here, so bottom and drawer popups cannot be dragged,
     * unlike XPopup, where this setting allows dragging them.
     */
    private boolean enableDrag = true;
    private int maxWidth = 0;
    private int maxHeight = 0;
    private View atView;
    private PointF touchPoint;

    public PopupInfo() {
    }

    public PopupInfo(PopupInfo o) {
        dismissOnBackPressed = o.dismissOnBackPressed;
        dismissOnTouchOutside = o.dismissOnTouchOutside;
        destroyOnDismiss = o.destroyOnDismiss;
        hasShadowBg = o.hasShadowBg;
        darkTheme = o.darkTheme;
        viewMode = o.viewMode;
        enableDrag = o.enableDrag;
        maxWidth = o.maxWidth;
        maxHeight = o.maxHeight;
        atView = o.atView;
        touchPoint = o.touchPoint == null ? null : new PointF(o.touchPoint.x, o.touchPoint.y);
    }

    public boolean isDismissOnBackPressed() { return dismissOnBackPressed; }
    public void setDismissOnBackPressed(boolean v) { dismissOnBackPressed = v; }
    public boolean isDismissOnTouchOutside() { return dismissOnTouchOutside; }
    public void setDismissOnTouchOutside(boolean v) { dismissOnTouchOutside = v; }
    public boolean isDestroyOnDismiss() { return destroyOnDismiss; }
    public void setDestroyOnDismiss(boolean v) { destroyOnDismiss = v; }
    public boolean isHasShadowBg() { return hasShadowBg; }
    public void setHasShadowBg(boolean v) { hasShadowBg = v; }
    public boolean isDarkTheme() { return darkTheme; }
    public void setDarkTheme(boolean v) { darkTheme = v; }
    public boolean isViewMode() { return viewMode; }
    public void setViewMode(boolean v) { viewMode = v; }
    public boolean isEnableDrag() { return enableDrag; }
    public void setEnableDrag(boolean v) { enableDrag = v; }
    public int getMaxWidth() { return maxWidth; }
    public void setMaxWidth(int v) { maxWidth = v; }
    public int getMaxHeight() { return maxHeight; }
    public void setMaxHeight(int v) { maxHeight = v; }
    public View getAtView() { return atView; }
    public void setAtView(View v) { atView = v; }
    public PointF getTouchPoint() { return touchPoint; }
    public void setTouchPoint(PointF p) { touchPoint = p; }
}
