/*
 * Works out the usable screen height by comparing the device's real height with sums of the window
 * height, navigation bar and status bar, then adding or removing the navigation bar depending on
 * whether one is present.
 */
package com.allelio.library.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 获取屏幕高度工具类
 */
public class ScreenHeightUtils {


    public static int getScreenHeight(Context context) {
        int mRealSizeHeight = ScreenInfoUtils.getRealHeight(context);
        // E.g. real 2340, window 2214 and bar 126 match here: with a navigation bar 2214 is
        // returned, without one 2340.
        if (mRealSizeHeight == ScreenInfoUtils.getScreenHeight(context) + ScreenInfoUtils.getNavigationBarHeight(context)) {
            /**
             *  屏幕真实高度 等于 应用窗口高度和底部导航栏高度
             */
            if (checkNavigationBarShow(context)) {
                return ScreenInfoUtils.getScreenHeight(context);
            } else {
                return ScreenInfoUtils.getScreenHeight(context) + ScreenInfoUtils.getNavigationBarHeight(context);
            }
        } else if (mRealSizeHeight == ScreenInfoUtils.getScreenHeight(context) + ScreenInfoUtils.getNavigationBarHeight(context) + ScreenInfoUtils.getStatusBarHeight(context)) {
            /**
             *  屏幕真实高度 等于 应用窗口高度 + 底部导航栏高度 + 状态栏高度
             */
            int height = checkNavigationBarShow(context) ? ScreenInfoUtils.getScreenHeight(context) :
                    ScreenInfoUtils.getScreenHeight(context) + ScreenInfoUtils.getNavigationBarHeight(context);
            return height + ScreenInfoUtils.getStatusBarHeight(context);
        } else if (mRealSizeHeight == ScreenInfoUtils.getScreenHeight(context)) {
            /*
             *  屏幕高度不会变
             */
            if (checkNavigationBarShow(context)) {
                // Here the window already spans the full real height, so a present bar is
                // subtracted from it.
                return ScreenInfoUtils.getScreenHeight(context) - ScreenInfoUtils.getNavigationBarHeight(context);
            } else {
                return ScreenInfoUtils.getScreenHeight(context);
            }
        } else if (mRealSizeHeight == ScreenInfoUtils.getRealHeightNotContainNavigationBar((Activity) context) + ScreenInfoUtils.getNavigationBarHeight(context)) {
            if (checkNavigationBarShow(context)) {
                return ScreenInfoUtils.getRealHeightNotContainNavigationBar((Activity) context);
            } else return mRealSizeHeight;
        } else {
            // No known layout matched, so the real height is used as is.
            return mRealSizeHeight;
        }
    }

    /**
     * 判断是否有导航栏
     */
    private static boolean checkNavigationBarShow(Context context) {
        return NavigationBarUtils.hasNavigationBarCompat(context);
    }

}
