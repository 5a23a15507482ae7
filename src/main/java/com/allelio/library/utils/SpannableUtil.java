package com.allelio.library.utils;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 富文本工具类
 */
public class SpannableUtil {

    /**
     * 把整段文字 all 设到 textView 上，其中紧跟在 start 之后的 target 一段用 color 着色并可点击（clickableSpan）。
     *
     * @param start         all 开头、不着色的部分
     * @param target        start 之后要着色、可点击的部分
     * @param all           整段文字
     * @param color         颜色值，也可以是颜色资源 id（R.color.xxx）
     * @param textView      显示文字的 TextView
     * @param clickableSpan 点击 target 时的回调
     */
    public static void setSpanClick(String start, String target, String all, int color,
                                    TextView textView, ClickableSpan clickableSpan) {
        if (textView == null) {
            return;
        }
        String text = all == null ? "" : all;
        String prefix = start == null ? "" : start;
        String highlight = target == null ? "" : target;
        SpannableString spannable = new SpannableString(text);
        int from = text.indexOf(highlight, Math.min(prefix.length(), text.length()));
        if (from < 0) {
            from = text.indexOf(highlight);
        }
        if (!highlight.isEmpty() && from >= 0) {
            int to = from + highlight.length();
            if (clickableSpan != null) {
                spannable.setSpan(clickableSpan, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 颜色 span 后加，覆盖 ClickableSpan 默认的链接颜色
            spannable.setSpan(new ForegroundColorSpan(resolveColor(textView, color)), from, to,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** color 是颜色资源 id 时取出颜色值，否则原样当颜色值用 */
    private static int resolveColor(TextView textView, int color) {
        try {
            Resources resources = textView.getResources();
            if ("color".equals(resources.getResourceTypeName(color))) {
                return ContextCompat.getColor(textView.getContext(), color);
            }
        } catch (Resources.NotFoundException ignored) {
            // 不是资源 id
        }
        return color;
    }
}
