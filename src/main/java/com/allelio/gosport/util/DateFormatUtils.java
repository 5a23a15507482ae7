/*
 * Converts between Date objects and the text shown on screens or sent by the server. Each
 * formatter is built per call with Locale.US, so digits stay ASCII whatever the device language,
 * and no SimpleDateFormat is shared between threads. Times use the device's default time zone.
 */
package com.allelio.gosport.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the app's screens. The plain year-month-day formats are those of
 * com.allelio.library.utils.DateFormatUtils.
 */
public class DateFormatUtils {

    /** Patterns tried, in order, when a server time string is parsed. */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};

    /**
     * Indexed from Sunday, to match Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7
     * (Saturday).
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** "2023-05-01". */
    public static String formatDateYYMMDD(Date date) {
        return com.allelio.library.utils.DateFormatUtils.formatDateYYMMDD(date);
    }

    /**
     * Parses a server time ("yyyy-MM-dd HH:mm:ss", ISO "yyyy-MM-ddTHH:mm:ss", slash or date-only
     * forms, or epoch milliseconds) and returns it as epoch milliseconds; 0 if it cannot be read.
     */
    public static long formatDateYYMMDD(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        String text = time.trim();
        // All-digit text is read as epoch milliseconds. A number too long for a long makes
        // parseLong throw, which gives 0.
        if (TextUtils.isDigitsOnly(text)) {
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        // Longer patterns come first because parse reads only a prefix. If "yyyy-MM-dd" were tried
        // first, it would accept "2023-05-01 20:30:15" and drop the time.
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat parser = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing rejects a field such as month 13 instead of rolling it into the next
            // year.
            parser.setLenient(false);
            try {
                return parser.parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return 0L;
    }

    /** "2023-5-1", so that split("-") gives year, month and day numbers. */
    public static String formatDateYYMMDDNOZero(Date date) {
        return com.allelio.library.utils.DateFormatUtils.formatDateYYMMDDNOZero(date);
    }

    /** Start of that day: "2023-05-01 00:00:00". */
    public static String formatDateYYMMDD000000(Date date) {
        return format("yyyy-MM-dd", date) + " 00:00:00";
    }

    /** Date and time: "2023-05-01 20:30:15". */
    public static String formatDateYYMMDDDate(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    /** "2023.05.01". */
    public static String formatDateYYMMDDPoint(Date date) {
        return format("yyyy.MM.dd", date);
    }

    /** "05-01 20:30". */
    public static String formatDateMMDDHHMM(Date date) {
        return format("MM-dd HH:mm", date);
    }

    /** "20:30". */
    public static String formatDateHHMM(Date date) {
        return format("HH:mm", date);
    }

    /** Day of the week: "星期一". */
    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Subtracting SUNDAY (1) maps the day onto the 0-based array. For example, Monday is 2,
        // which gives index 1, "星期一".
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /**
     * Date part of a server date-time such as "2023-05-01T20:30:15" or "2023-05-01 20:30:15":
     * "2023-05-01". Null gives "".
     */
    public static String formatTDateYYMMDD(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        String text = dateTime.trim();
        int end = text.indexOf('T');
        if (end < 0) {
            end = text.indexOf(' ');
        }
        // A string with neither separator, or one that starts with it (index 0), is returned whole
        // after trimming.
        return end > 0 ? text.substring(0, end) : text;
    }

    /** Current month: "2023-05". */
    public static String getCurrentYearYYMM() {
        return format("yyyy-MM", new Date());
    }

    /** Same month one year ago: "2022-05". */
    public static String getLastYearYYMM() {
        Calendar calendar = Calendar.getInstance();
        // Only year and month are printed, so clamping 29 February to 28 February cannot change
        // the result.
        calendar.add(Calendar.YEAR, -1);
        return format("yyyy-MM", calendar.getTime());
    }
}
