package com.allelio.library.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard's height for an activity, from the part of its window the keyboard
 * covers.
 */
public class KeyboardHeightProvider {

    /** Receives the keyboard height in pixels (0 when hidden) and the current orientation. */
    public interface KeyboardHeightObserver {
        void onKeyboardHeightChanged(int height, int orientation);
    }

    private final Activity activity;
    private KeyboardHeightObserver observer;
    /** Smallest covered height seen: the bars below the window when no keyboard is shown. */
    private int baseline = Integer.MAX_VALUE;
    private int lastHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    /** Starts listening to the activity's layout changes; reports each change of height. */
    public void start() {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int covered = Math.max(0, decorView.getRootView().getHeight() - visible.bottom);
                baseline = Math.min(baseline, covered);
                int height = covered - baseline;
                if (height != lastHeight) {
                    lastHeight = height;
                    if (observer != null) {
                        observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
                    }
                }
            }
        });
    }
}
