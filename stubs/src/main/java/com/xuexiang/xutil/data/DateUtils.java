/** Stand-in for XUtil's DateUtils: current date, start/end of a day (optionally shifted by days) and an is-today check, in the default time zone. */
package com.xuexiang.xutil.data;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    public static Date getNowDate() {
        return new Date();
    }

    /** 00:00:00.000 of date's day. */
    public static Date getStartOfDay(Date date) {
        return getStartOfDay(date, 0);
    }

    /** 00:00:00.000 of the day dayOffset days after date's day (negative: before). */
    public static Date getStartOfDay(Date date, int dayOffset) {
        Calendar c = dayOf(date, dayOffset);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** 23:59:59.999 of the day dayOffset days after date's day (negative: before). */
    public static Date getEndOfDay(Date date, int dayOffset) {
        Calendar c = dayOf(date, dayOffset);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    /** Whether the epoch-millisecond time falls on today's date. */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    private static Calendar dayOf(Date date, int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return c;
    }
}
