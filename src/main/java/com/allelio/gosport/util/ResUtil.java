/*
 * Fetches strings, colours, drawables and mipmap ids through the application singleton, so callers
 * need no Context. It also builds TextView text that ends in an inline icon, and reads asset text
 * files. setImageEnd works from the view's current layout. addImage works from its layout-params
 * width.
 */
package com.allelio.gosport.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.allelio.gosport.R;
import com.allelio.gosport.base.GoSportApplication;
import com.allelio.library.utils.DisplayMetricsUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 获取如strings、colors配置的工具类
 *
 */
public class ResUtil {
    public static String getString(int strResId) {
        return GoSportApplication.getInstance().getResources().getString(strResId);
    }

    /**
     * The extra arguments fill the format placeholders in the resource string.
     */
    public static String getString(int id, Object... format) {
        return GoSportApplication.getInstance().getResources().getString(id, format);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(GoSportApplication.getInstance(), resId);
    }

    public static Drawable getDrawable(@DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(GoSportApplication.getInstance(), drawableRes);
    }

    /**
     * Resolves a mipmap id from its name in the app package; getIdentifier returns 0 when no such
     * resource exists.
     */
    public static int getMipmap(String name) {
        return GoSportApplication.getInstance().getResources().getIdentifier(name, "mipmap", GoSportApplication.getInstance().getPackageName());
    }

    public static void setImageEnd(Context context, TextView textView, String text){
        float fontWidth = textView.getLayout().getLineWidth(0) / (textView.getLayout().getLineEnd(0) + 1);
        int textnum = (int) Math.floor(textView.getWidth() / fontWidth);
        StringBuilder sb = new StringBuilder(text);
        if (textnum - 1 < sb.length()) {
            sb.insert(textnum-1, " ");
        }
        // Two spaces are appended: the last is replaced by the icon and the first leaves a gap
        // before it.
        SpannableString spannableString = new SpannableString(sb.toString()+"  ");
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_deposit_usdt_copy);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Sets text followed by an icon sized to the font. Text that won't fit on maxline lines is cut
     * and ends in "...". The width comes from tv.getLayoutParams().width, so it must be a real
     * pixel width.
     */
    public static void addImage(Context context, TextView tv,String healTag, int res, int maxline){
        Drawable drawable= context.getResources().getDrawable(res);
        int lineNum = 1;
        String contentStr = healTag;
        TextPaint textPaint = tv.getPaint();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The icon height is descent minus top plus 2, and the width keeps the drawable's aspect
        // ratio. Example: top -30 and descent 8 give 40. A 60x30 drawable then becomes 80 wide.
        int drawableHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
        int drawableWidth = drawableHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        drawable.setBounds(0, DisplayMetricsUtil.dip2px(context, 1), drawableWidth, drawableHeight);
        StringBuilder builder = new StringBuilder();
        int maxWidth = tv.getLayoutParams().width;
        float totalWidth = 0;
        float str = textPaint.measureText(healTag);
        // Text that fits one line is used whole, without measuring for wrap.
        if (str <= maxWidth) {
            builder.append(contentStr);
        }else {
            int start = 0;
            int end = 1;
            boolean isLastLine = false;
            // Grows end one character at a time and measures start..end. On overflow, start moves
            // to end-1 and the line count rises, which roughly models wrapping.
            while (true) {
                totalWidth = textPaint.measureText(contentStr.substring(start, end));
                if (totalWidth < maxWidth) {
                    // On the last allowed line, end backs off once the icon would overflow, which
                    // sets isLastLine. Once text, icon and "..." all fit, the prefix is cut there.
                    if (lineNum == maxline) {
                        if (totalWidth + drawableWidth < maxWidth) {
                            if (totalWidth + drawableWidth + textPaint.measureText("...") < maxWidth) {
                                if (isLastLine) {
                                    builder.append(contentStr.substring(0, end)).append("...");
                                    break;
                                }
                            } else {
                                end = end - 1;
                                continue;
                            }
                        } else {
                            end = end - 1;
                            isLastLine = true;
                            continue;
                        }
                    }
                    end = end + 1;
                } else {
                    start = end - 1;
                    lineNum++;
                }
                // The loop stops when the text runs out or the lines are used up, which leaves
                // builder empty.
                if (end > contentStr.length() || lineNum > maxline) {
                    break;
                }
            }
            // 未截断时显示完整文本
            if (builder.length() == 0) {
                builder.append(contentStr);
            }
        }
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The "*" placeholder is the character the ImageSpan replaces.
        builder.append("*");
        SpannableString spannableString = new SpannableString(builder.toString());
        spannableString.setSpan(span, builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * Reads an asset file line by line and joins the lines without line breaks. On IOException it
     * returns whatever was read so far, possibly an empty string.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
