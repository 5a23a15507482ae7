package com.allelio.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 版本号工具类
 */
public class VersionUtil {

    /**
     * 当前应用的版本名（versionName），取不到时为 ""
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 服务器版本是否比本地版本新：按 "." 分段逐段比较数字（如 1.6.10 > 1.6.4），缺少的段按 0 计
     */
    public static boolean haveNewVersion(String serverVersion, String localVersion) {
        if (TextUtils.isEmpty(serverVersion)) {
            return false;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] local = TextUtils.isEmpty(localVersion) ? new String[0] : localVersion.trim().split("\\.");
        int count = Math.max(server.length, local.length);
        for (int i = 0; i < count; i++) {
            long s = i < server.length ? parseSegment(server[i]) : 0;
            long l = i < local.length ? parseSegment(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    /** 取一段中的第一组数字，如 "v1" 为 1、"4-beta" 为 4，没有数字为 0 */
    private static long parseSegment(String segment) {
        int i = 0;
        while (i < segment.length() && !Character.isDigit(segment.charAt(i))) {
            i++;
        }
        long value = 0;
        while (i < segment.length() && Character.isDigit(segment.charAt(i))) {
            value = value * 10 + (segment.charAt(i) - '0');
            i++;
        }
        return value;
    }
}
