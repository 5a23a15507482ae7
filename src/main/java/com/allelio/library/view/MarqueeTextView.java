/*
 * Joins the plain text of several HTML strings into one line and, after startScroll, draws it
 * sliding right to left at a fixed dp-per-second speed. Once the line has fully left on the left,
 * it re-enters from the right edge. A posted Runnable moves offsetX by the elapsed time and
 * reposts itself about every 16ms, and onDraw paints the text at the left padding plus offsetX,
 * clipped to the padded area. The loop is removed on detach and reposted on re-attach while
 * scrolling is set. Before startScroll, or when the content is empty, normal TextView drawing is
 * used.
 */
package com.allelio.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 跑马灯文字：把多条 HTML 文字读出的文字连成一行，{@link #startScroll()} 后从右向左循环滚动
 */
public class MarqueeTextView extends AppCompatTextView {

    /** 多条文字之间的间隔 */
    private static final String SEPARATOR = "　　　　";
    /** 滚动速度（dp/秒） */
    private static final float SPEED_DP_PER_SECOND = 50f;
    /** 每帧间隔（毫秒） */
    private static final long FRAME_MS = 16;

    private String content = "";
    /**
     * Pixel width of content under the current paint; it tells when the whole line has left the
     * left edge.
     */
    private float textWidth;
    /** 文字左端相对内容区左边的偏移 */
    private float offsetX;
    private boolean scrolling;
    /**
     * Uptime of the previous frame, so each step follows the real elapsed time rather than the
     * number of frames.
     */
    private long lastFrameTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            float density = getResources().getDisplayMetrics().density;
            // Example: at density 2 with 20ms since the last frame, the text moves 50 × 2 × 20 /
            // 1000 = 2px left.
            offsetX -= SPEED_DP_PER_SECOND * density * (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            // offsetX below -textWidth means the right end of the text has passed the left edge of
            // the content area.
            if (offsetX < -textWidth) {
                // 整行移出左边后从右边重新进入
                offsetX = getContentWidth();
            }
            invalidate();
            // Reposts itself. Only removeCallbacks, in startScroll and onDetachedFromWindow, or a
            // false scrolling flag ends this loop.
            postDelayed(this, FRAME_MS);
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(1);
        // Keeps the view to one unwrapped line, so even the non-scrolling fallback draw shows a
        // single line.
        setHorizontallyScrolling(true);
    }

    /** 设置要滚动的文字，多条文字连成一行 */
    public void setStrings(List<String> strings) {
        StringBuilder builder = new StringBuilder();
        if (strings != null) {
            for (String s : strings) {
                if (s == null) {
                    continue;
                }
                // 每条是 HTML：显示它读出的文字，图片不占字
                String text = Html.fromHtml(s).toString().replace('\uFFFC', ' ').replace('\n', ' ').trim();
                // An entry that is empty after stripping adds neither text nor separator, so
                // separators never double up.
                if (text.isEmpty()) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(SEPARATOR);
                }
                builder.append(text);
            }
        }
        content = builder.toString();
        setText(content);
        textWidth = getPaint().measureText(content);
        // Setting new strings moves the text back to the right edge; the paint measure is repeated
        // in startScroll in case the paint changed.
        offsetX = getContentWidth();
    }

    /** 开始滚动（从右边进入） */
    public void startScroll() {
        // Removing any pending frame first means repeated calls never run two loops, which would
        // double the speed.
        removeCallbacks(frame);
        scrolling = true;
        textWidth = getPaint().measureText(content);
        offsetX = getContentWidth();
        // Reset so the first step covers only about one frame, not all the time since an earlier
        // run.
        lastFrameTime = SystemClock.uptimeMillis();
        postDelayed(frame, FRAME_MS);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 还没有布局就开始滚动时，offsetX 为 0；有了宽度后从右边进入
        if (scrolling && oldw == 0) {
            offsetX = getContentWidth();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            // Reset so the time spent detached is not applied as one large jump on the first frame
            // after re-attach.
            lastFrameTime = SystemClock.uptimeMillis();
            removeCallbacks(frame);
            postDelayed(frame, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!scrolling || content.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // Colour and drawable state are set by hand because this path bypasses the TextView's own
        // onDraw.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetrics fm = paint.getFontMetrics();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        // Centres the text box vertically. Example: height 40, no padding, ascent -15, descent 5
        // gives (40 - 20) / 2 + 15 = 25 as the baseline.
        float baseline = top + ((bottom - top) - (fm.descent - fm.ascent)) / 2f - fm.ascent;
        canvas.save();
        // Clipping keeps text that is entering or leaving out of the padding.
        canvas.clipRect(left, top, right, bottom);
        canvas.drawText(content, left + offsetX, baseline, paint);
        canvas.restore();
    }

    private int getContentWidth() {
        // Clamped at 0 so a view that has not been laid out, or has padding wider than itself,
        // never gives a negative start.
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }
}
