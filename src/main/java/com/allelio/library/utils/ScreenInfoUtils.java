package com.allelio.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen, status bar and navigation bar sizes in pixels. A null context falls back to the system
 * resources.
 */
public class ScreenInfoUtils {

    private static Resources resources(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }

    private static int systemDimen(Context context, String name) {
        Resources res = resources(context);
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Width of the app's display area. */
    public static int getScreenWidth(Context context) {
        return resources(context).getDisplayMetrics().widthPixels;
    }

    /** Height of the app's display area (usually without the navigation bar). */
    public static int getScreenHeight(Context context) {
        return resources(context).getDisplayMetrics().heightPixels;
    }

    /** Physical height of the display, bars included. */
    public static int getRealHeight(Context context) {
        WindowManager windowManager = context == null ? null
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return getScreenHeight(context);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Height of the activity's display area, which leaves out a shown navigation bar. */
    public static int getRealHeightNotContainNavigationBar(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    /** The navigation bar's height from the system resources, whether or not it is shown. */
    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }
}
