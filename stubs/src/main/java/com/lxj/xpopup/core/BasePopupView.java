/** Stand-in for XPopup's BasePopupView: a full-screen FrameLayout added to the activity's decor view on show() and removed on dismiss(). */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;

public abstract class BasePopupView extends FrameLayout {
    /** Options set by the builder; subclasses may change them, they are read when a touch or back press arrives. */
    public PopupInfo popupInfo = new PopupInfo();

    private boolean created;
    private boolean showing;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Layout inflated into the popup on first show; 0 means the popup builds its content itself. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content is inflated and the popup is attached, before it is first seen. */
    protected void onCreate() {
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * The popup appears at once, with no entrance animation, unlike XPopup, which plays its popup
     * animator as the popup is shown.
     */
    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.getWindow() == null) return this;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        boolean firstShow = !created;
        if (firstShow) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0 && getChildCount() == 0) {
                View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                addView(content);
            }
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        setBackgroundColor(popupInfo.isHasShadowBg() ? 0x7F000000 : Color.TRANSPARENT);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (firstShow) {
            created = true;
            onCreate();
        }
        View content = getContentView();
        if (content != null) placeContent(content, decor);

        setFocusableInTouchMode(true);
        requestFocus();
        if (activity instanceof OnBackPressedDispatcherOwner) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed()) dismiss();
                }
            };
            ((OnBackPressedDispatcherOwner) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        return this;
    }

    /**
     * The view is removed at once, with no exit animation, so isShow() is already false when this
     * returns, unlike XPopup, which animates the popup out before it finishes dismissing.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.isDestroyOnDismiss()) {
            removeAllViews();
            created = false;
        }
    }

    View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Positions the content inside the full-screen popup; centred unless a variant says otherwise. */
    void placeContent(View content, ViewGroup decor) {
        FrameLayout.LayoutParams lp = frameParams(content);
        lp.gravity = Gravity.CENTER;
        content.setLayoutParams(lp);
    }

    static FrameLayout.LayoutParams frameParams(View content) {
        ViewGroup.LayoutParams p = content.getLayoutParams();
        if (p instanceof FrameLayout.LayoutParams) return (FrameLayout.LayoutParams) p;
        if (p instanceof ViewGroup.MarginLayoutParams) return new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) p);
        if (p != null) return new FrameLayout.LayoutParams(p);
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        super.measureChildWithMargins(child, clamp(widthSpec, popupInfo.getMaxWidth()), widthUsed,
                clamp(heightSpec, popupInfo.getMaxHeight()), heightUsed);
    }

    private static int clamp(int spec, int max) {
        if (max <= 0) return spec;
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return size > max ? MeasureSpec.makeMeasureSpec(max, mode) : spec;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showing) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            View content = getContentView();
            int x = (int) event.getX();
            int y = (int) event.getY();
            boolean inside = content != null && content.getVisibility() == VISIBLE
                    && x >= content.getLeft() && x < content.getRight()
                    && y >= content.getTop() && y < content.getBottom();
            if (!inside && popupInfo.isDismissOnTouchOutside()) dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed()) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
