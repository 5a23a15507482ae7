/*
 * Helpers for the soft keyboard: one starts a height provider that reports keyboard changes to an
 * observer, the other focuses a field and forces the keyboard visible.
 */
package com.allelio.library.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * 监听屏幕高度，键盘弹出高度
     */
    public static void registerKeyboardChangeListener(Activity mActivity, KeyboardHeightProvider.KeyboardHeightObserver observer) {
        KeyboardHeightProvider provider = new KeyboardHeightProvider(mActivity);
        provider.setKeyboardHeightObserver(observer);
        provider.start();
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The field is made focusable in both modes first, otherwise requestFocus would have no
        // effect.
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
