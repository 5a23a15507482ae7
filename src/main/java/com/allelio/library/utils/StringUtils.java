package com.allelio.library.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number parsing and money/odds formatting, plus clipboard and browser helpers.
 */
public class StringUtils {

    /** Sport odds arrive as integers scaled by 100000 (185000 = 1.85). */
    private static final int ODDS_SCALE = 100000;

    private static String format(String pattern, double value, RoundingMode mode) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(mode);
        return format.format(value);
    }

    private static String clean(String text) {
        return text == null ? "" : text.replace(",", "").trim();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** Parses a number such as "1,234.5"; 0 when empty or not a number. */
    public static double formatStringToDouble(String text) {
        try {
            return Double.parseDouble(clean(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Parses an integer; a decimal is truncated ("12.9" -> 12); 0 when empty or not a number. */
    public static int formatStringToInt(String text) {
        String value = clean(text);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return (int) formatStringToDouble(value);
        }
    }

    /** Parses a long such as epoch milliseconds; 0 when empty or not a number. */
    public static long formatStringToLong(String text) {
        String value = clean(text);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return (long) formatStringToDouble(value);
        }
    }

    /** Parses an amount and rounds it down to a whole number ("99.9" -> 99). */
    public static int formatStringToFloorInt(String text) {
        return (int) Math.floor(formatStringToDouble(text));
    }

    /** Money with thousands separators and two decimals: 1234.5 -> "1,234.50". */
    public static String formatTwoPointMoney(double money) {
        return format("#,##0.00", money, RoundingMode.HALF_UP);
    }

    /** Two decimals, no separators, cut not rounded: 1.859 -> "1.85". */
    public static String formatTwoPointMoneyNo(double money) {
        return format("0.00", money, RoundingMode.DOWN);
    }

    /** Whole amount, no separators, decimals cut: 1234.9 -> "1234". */
    public static String formatNoPointMoney(double money) {
        return format("0", money, RoundingMode.DOWN);
    }

    /** Amount without separators or trailing zeros: 1000.0 -> "1000", 12.5 -> "12.5". */
    public static String formatNoKMoney(double money) {
        return format("0.##", money, RoundingMode.HALF_UP);
    }

    /** Rounds to two decimals: 0.8549 -> "0.85". */
    public static String getRoundTwo(double value) {
        return format("0.00", value, RoundingMode.HALF_UP);
    }

    /** Scaled integer odds to two decimals: 185000 -> "1.85", 85000 -> "0.85". */
    public static String getRoundTwo(int odds) {
        return new BigDecimal(odds).divide(BigDecimal.valueOf(ODDS_SCALE), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Seconds as a match clock "mm:ss" (minutes may exceed 59): 2715 -> "45:15". */
    public static String getMatchTime(int seconds) {
        int value = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", value / 60, value % 60);
    }

    /** As {@link #getMatchTime(int)} for a seconds string; "" when it is not a number. */
    public static String getMatchTime(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            return getMatchTime(Integer.parseInt(seconds.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** Copies the view's text to the clipboard and confirms with a toast. */
    public static void copy(Context context, TextView textView) {
        if (context == null || textView == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    /** Opens the URL in an external browser; does nothing for an empty URL or when none is installed. */
    public static void openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到可用的浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
