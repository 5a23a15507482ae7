/*
 * Greys out registered views while their data loads. show saves each view's background, text
 * colors and image alpha before covering it, and removeAllPlaceholders puts those saved values
 * back. The shown map ties each view to its saved state, so show and removeAllPlaceholders can
 * alternate any number of times without losing the original look.
 */
package com.allelio.library.broccoli;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 占位图助手：数据加载前把登记的 View 盖成灰色块（文字、图片隐藏），移除占位后恢复原样。
 * 登记一次即可反复 show / removeAllPlaceholders。
 */
public class Broccoli {

    /** 占位块颜色 */
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#DDDDDD");

    /** 登记的 View，按登记顺序，同一个 View 只记一次 */
    private final List<View> views = new ArrayList<>();
    /** 正在显示占位的 View 及其原状态 */
    private final Map<View, SavedState> shown = new IdentityHashMap<>();

    /** 登记需要占位的 View（null 忽略），调用 {@link #show()} 后才盖上占位 */
    public void addPlaceholders(View... placeholders) {
        if (placeholders == null) {
            return;
        }
        for (View view : placeholders) {
            if (view != null && !containsView(view)) {
                views.add(view);
            }
        }
    }

    /** 给所有登记的 View 盖上占位 */
    public void show() {
        for (View view : views) {
            // Skipping views already covered matters: saving again would record the grey
            // placeholder as the original state, and removal would then leave the view grey.
            if (shown.containsKey(view)) {
                continue;
            }
            // Saved before any change below, so it captures the view's original look.
            shown.put(view, new SavedState(view));
            view.setBackground(new ColorDrawable(PLACEHOLDER_COLOR));
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(Color.TRANSPARENT);
                textView.setHintTextColor(Color.TRANSPARENT);
            }
            // The ImageView keeps its drawable; alpha 0 hides it so only the grey background
            // shows.
            if (view instanceof ImageView) {
                ((ImageView) view).setImageAlpha(0);
            }
        }
    }

    /** 移除所有占位，View 恢复原来的背景、文字颜色和图片 */
    public void removeAllPlaceholders() {
        for (View view : views) {
            // Removing the entry is what lets a later show cover the view again. Views that were
            // never covered are left as they are.
            SavedState state = shown.remove(view);
            if (state != null) {
                state.restore(view);
            }
        }
    }

    private boolean containsView(View view) {
        for (View v : views) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    /** 盖占位前 View 的原状态 */
    private static final class SavedState {
        private final Drawable background;
        private ColorStateList textColors;
        private ColorStateList hintTextColors;
        /**
         * Overwritten in the constructor for ImageViews, and only read back for ImageViews in
         * restore.
         */
        private int imageAlpha = 255;

        SavedState(View view) {
            background = view.getBackground();
            if (view instanceof TextView) {
                textColors = ((TextView) view).getTextColors();
                hintTextColors = ((TextView) view).getHintTextColors();
            }
            if (view instanceof ImageView) {
                imageAlpha = ((ImageView) view).getImageAlpha();
            }
        }

        void restore(View view) {
            view.setBackground(background);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if (textColors != null) {
                    textView.setTextColor(textColors);
                }
                if (hintTextColors != null) {
                    textView.setHintTextColor(hintTextColors);
                }
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setImageAlpha(imageAlpha);
            }
        }
    }
}
