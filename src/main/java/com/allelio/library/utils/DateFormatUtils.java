/*
 * Formats dates as strings and derives week and month boundary days from the current system time.
 * Each method builds its own SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.allelio.library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {

    public static String formatDateYYMMDD(Date date) {
        java.text.DateFormat format;
        format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String formatDateYYMMDDNOZero(Date date) {
        java.text.DateFormat format;
        // Single-letter M and d drop leading zeros, so the ninth of May prints as yyyy-5-9.
        format = new SimpleDateFormat("yyyy-M-d");
        return format.format(date);
    }

    public static String formatDateYYMMDDHHMM(Date date) {
        java.text.DateFormat format;
        format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return format.format(date);
    }

    /**
     * 得到上个星期时间区间
     */
    public static String getLastWeekStartDay() {

        Calendar cal = Calendar.getInstance();
        // Monday is picked inside the week Calendar treats as current, which depends on the
        // default locale's first day of week; stepping back seven days then gives the previous
        // Monday.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);// 获取本周一的日期
        cal.add(Calendar.DAY_OF_MONTH, -7);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    public static String getLastWeekEndDay() {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);// 获取本周一的日期
        // The day before this week's Monday is the Sunday that ends last week.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    public static String getWeekEnd() {
        Calendar c = Calendar.getInstance();
        // 本周最后一天（周六）的下一天，即周日
        int wmax = c.getActualMaximum(Calendar.DAY_OF_WEEK);
        // For the Gregorian calendar the maximum is Saturday, so adding one day gives the Sunday
        // after it.
        c.set(Calendar.DAY_OF_WEEK, wmax);
        c.add(Calendar.DAY_OF_WEEK, 1);
        Date weekEnd = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(weekEnd);
    }

    /*
     * 取得当前日期所在周的第一天
     */
    public static String getWeekStart() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.WEEK_OF_YEAR, 0);
        // 2 equals Calendar.MONDAY; the preceding add of zero weeks leaves the date unchanged.
        c.set(Calendar.DAY_OF_WEEK, 2);
        Date weekStart = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(weekStart);
    }


    /*
     * 取得当前日期所在月的上一个月月的第一天
     */
    public static String getLastMonthStartDay() {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        // The pattern prints a literal 01 as the day, so only the year and month of this calendar
        // reach the output; adding -1 month on a 31st clamps to the last day of the shorter month.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.getActualMaximum(Calendar.DATE), 23, 59, 59);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-01");
        return dft.format(calendar.getTime());
    }

    public static String getLastMonthEndDay() {

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        // Same month shift as above, then the day is set to that month's actual maximum, so a
        // leap-year February yields 29.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.getActualMaximum(Calendar.DATE), 23, 59, 59);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        return dft.format(calendar.getTime());
    }


    /*
     * 取得当前日期所在月的第一天
     */
    public static String getMonthStartDay() {

        Calendar calendar = Calendar.getInstance();
        // Adding zero months keeps the current month; the literal 01 in the pattern supplies the
        // day.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.getActualMaximum(Calendar.DATE), 23, 59, 59);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-01");
        return dft.format(calendar.getTime());
    }

    // 返回当前日期
    public static String getMonthEndDay() {

        Calendar calendar = Calendar.getInstance();

        // Formats today's date with no adjustment.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        return dft.format(calendar.getTime());
    }
}
