/*
 * Static helpers for activities. One part keeps an in-process list of SupportActivity instances in
 * the order they were added, so the most recent one can be looked up. The other part uses
 * PackageManager to check whether a component exists, to start it by package and class name, and
 * to find a package's launcher activity.
 */
package com.allelio.gosport.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.xuexiang.xutil.app.IntentUtils;
import com.allelio.library.fragmentation.SupportActivity;
import com.allelio.library.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    private ActivityUtils() {
        // Throwing here means even a reflective call cannot produce an instance.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Shared, unsynchronized list whose insertion order defines the top activity. addActivity does
     * not check for duplicates, so the same activity can appear more than once.
     */
    private static List<SupportActivity> supportActivitys = new ArrayList<>();

    public static void addActivity(SupportActivity appCompatActivity) {
        supportActivitys.add(appCompatActivity);
    }

    public static void remove(SupportActivity activity) {
        // List.remove(Object) drops only the first match, so an activity that was added twice
        // stays in the list once.
        if (supportActivitys.contains(activity)) {
            supportActivitys.remove(activity);
        }
    }

    public static SupportActivity getTopActivity() {
        // Returns the most recently added activity still in the list, or null when the list is
        // empty.
        if (!ListUtil.isEmpty(supportActivitys)) {
            return supportActivitys.get(supportActivitys.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * 是否存在Activity
     *
     * @param context
     * @param packageName   包名
     * @param activityClass Activity全路径类名
     * @return
     */
    public static boolean isActivityExists(Context context, String packageName, String activityClass) {
        Intent intent = new Intent();
        intent.setClassName(packageName, activityClass);
        // All three lookups must succeed; && short-circuits, so the later queries run only if the
        // earlier ones found a match.
        return (context.getPackageManager().resolveActivity(intent, 0) != null &&
                intent.resolveActivity(context.getPackageManager()) != null &&
                context.getPackageManager().queryIntentActivities(intent, 0).size() != 0);
    }

    /**
     * 启动Activity
     *
     * @param context
     * @param packageName 包名
     * @param className   类名
     */
    public static void launchActivity(Context context, String packageName, String className) {
        // Delegates with a null Bundle, so the intent carries no extras.
        launchActivity(context, packageName, className, null);
    }

    /**
     * 启动Activity
     *
     * @param context
     * @param packageName 包名
     * @param className   类名
     */
    public static void launchActivity(Context context, String packageName, String className, Bundle bundle) {
        Intent intent = IntentUtils.getComponentIntent(packageName, className, bundle);
        context.startActivity(intent);
    }

    /**
     * 获取应用程序的主Activity
     *
     * @param context
     * @param packageName 包名
     * @return
     */
    public static String getLauncherActivity(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> info = pm.queryIntentActivities(intent, 0);
        // Only launcher entries are scanned; the first one whose package matches supplies the
        // class name.
        for (ResolveInfo ri : info) {
            if (ri.activityInfo.packageName.equals(packageName)) {
                return ri.activityInfo.name;
            }
        }
        // When nothing matches, the result is the string "no " followed by the package name rather
        // than null, so callers must check for that prefix.
        return "no " + packageName;
    }
}
