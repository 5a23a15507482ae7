/*
 * Static wrappers around android.util.Log at info, debug, warn, verbose and error levels. A single
 * static flag gates all of them; it is false by default, so nothing is logged until setLog(true).
 * The one-argument methods use a shared tag, "-----" unless setTag changes it, while the
 * two-argument versions take the caller's tag. Both static fields are plain and unsynchronized.
 */
package com.allelio.gosport.util;

import android.util.Log;

/**
 *
 *  简单日志打印类 以后如有需要扩展可自行增加
 */
public class LogUtil {

    private static String tag = "-----";

    public static void setTag(String t) {
        tag = t;
    }
    /**
     * Checked on every call, so a change applies immediately to all later log lines.
     */
    private static boolean log=false;
    public static void setLog(boolean log){
        LogUtil.log=log;
    }

    public static void i(String msg) {
        if(log){
            Log.i(tag, msg);
        }
    }

    // 用户传什么tag就用什么
    public static void i(String tag, String msg) {
        if(log){
            Log.i(tag, msg);
        }
    }

    public static void d(String msg) {
        if(log){
            Log.d(tag, msg);
        }

    }

    public static void d(String tag, String msg) {
        if(log){
            Log.d(tag, msg);
        }
    }

    public static void w(String msg) {
        if(log){
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if(log){
            Log.w(tag, msg);
        }
    }

    public static void v(String msg) {
        if(log){
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if(log){
            Log.v(tag, msg);
        }
    }

    public static void e(String msg) {
        if(log){
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if(log){
            Log.e(tag, msg);
        }
    }
}
