/** Stand-in for XPopup: the Builder collects popup options and hands them to custom popups, or builds simple confirm/list popups in code. */
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            info.setDismissOnBackPressed(value);
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            info.setDismissOnTouchOutside(value);
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            info.setDestroyOnDismiss(value);
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            info.setHasShadowBg(value);
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            info.setMaxWidth(maxWidth);
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            info.setMaxHeight(maxHeight);
            return this;
        }

        public Builder isDarkTheme(boolean value) {
            info.setDarkTheme(value);
            return this;
        }

        public Builder isViewMode(boolean value) {
            info.setViewMode(value);
            return this;
        }

        public Builder enableDrag(boolean value) {
            info.setEnableDrag(value);
            return this;
        }

        /** Anchor for attach popups: they open under this view. */
        public Builder atView(View view) {
            info.setAtView(view);
            return this;
        }

        /** Remembers where the view was last pressed; attach popups then open at that point. */
        public Builder watchView(View view) {
            if (view != null) {
                view.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        info.setTouchPoint(new PointF(event.getRawX(), event.getRawY()));
                    }
                    return false;
                });
            }
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            if (popupView != null) popupView.popupInfo = new PopupInfo(info);
            return popupView;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false);
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean isHideCancel) {
            return asCustom(new ConfirmPopup(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, isHideCancel));
        }

        public BasePopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return asCustom(new CenterListPopup(context, title, data, selectListener));
        }
    }

    /** Card-shaped vertical container used by the built-in popups. */
    private static LinearLayout card(CenterPopupView popup) {
        Context c = popup.getContext();
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(popup.popupInfo.isDarkTheme() ? Color.rgb(0x33, 0x33, 0x33) : Color.WHITE);
        bg.setCornerRadius(dp(c, 10));
        box.setBackground(bg);
        int width = (int) (c.getResources().getDisplayMetrics().widthPixels * 0.8f);
        if (popup.popupInfo.getMaxWidth() > 0) width = Math.min(width, popup.popupInfo.getMaxWidth());
        popup.addView(box, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return box;
    }

    private static TextView text(CenterPopupView popup, CharSequence s, float sp, boolean bold) {
        Context c = popup.getContext();
        TextView tv = new TextView(c);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(popup.popupInfo.isDarkTheme() ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
        if (bold) tv.setTypeface(Typeface.DEFAULT_BOLD);
        int pad = dp(c, 14);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private static int dp(Context c, float v) {
        return (int) (v * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class ConfirmPopup extends CenterPopupView {
        private final CharSequence title, content, cancelText, confirmText;
        private final OnConfirmListener confirmListener;
        private final OnCancelListener cancelListener;
        private final boolean hideCancel;

        ConfirmPopup(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                     CharSequence confirmText, OnConfirmListener confirmListener,
                     OnCancelListener cancelListener, boolean hideCancel) {
            super(context);
            this.title = title;
            this.content = content;
            this.cancelText = cancelText;
            this.confirmText = confirmText;
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
            this.hideCancel = hideCancel;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            LinearLayout box = card(this);
            if (!TextUtils.isEmpty(title)) {
                TextView t = text(this, title, 18, true);
                t.setGravity(Gravity.CENTER);
                box.addView(t);
            }
            if (!TextUtils.isEmpty(content)) box.addView(text(this, content, 15, false));
            LinearLayout buttons = new LinearLayout(getContext());
            buttons.setGravity(Gravity.END);
            // The button texts fall back to fixed strings here rather than to the library's string
            // resources.
            TextView cancel = text(this, TextUtils.isEmpty(cancelText) ? "取消" : cancelText, 15, false);
            cancel.setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) cancelListener.onCancel();
            });
            if (hideCancel) cancel.setVisibility(View.GONE);
            TextView confirm = text(this, TextUtils.isEmpty(confirmText) ? "确定" : confirmText, 15, true);
            confirm.setTextColor(Color.rgb(0x12, 0x96, 0xDB));
            confirm.setOnClickListener(v -> {
                dismiss();
                if (confirmListener != null) confirmListener.onConfirm();
            });
            buttons.addView(cancel);
            buttons.addView(confirm);
            box.addView(buttons);
        }
    }

    private static class CenterListPopup extends CenterPopupView {
        private final CharSequence title;
        private final String[] data;
        private final OnSelectListener selectListener;

        CenterListPopup(Context context, CharSequence title, String[] data, OnSelectListener selectListener) {
            super(context);
            this.title = title;
            this.data = data == null ? new String[0] : data;
            this.selectListener = selectListener;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            LinearLayout box = card(this);
            if (!TextUtils.isEmpty(title)) {
                TextView t = text(this, title, 18, true);
                t.setGravity(Gravity.CENTER);
                box.addView(t);
            }
            ScrollView scroll = new ScrollView(getContext());
            LinearLayout items = new LinearLayout(getContext());
            items.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                final String item = data[i] == null ? "" : data[i];
                TextView tv = text(this, item, 15, false);
                tv.setOnClickListener(v -> {
                    dismiss();
                    if (selectListener != null) selectListener.onSelect(position, item);
                });
                items.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            scroll.addView(items);
            box.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
