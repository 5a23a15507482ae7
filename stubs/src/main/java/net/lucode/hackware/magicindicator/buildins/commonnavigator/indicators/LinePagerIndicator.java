package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MagicIndicator's LinePagerIndicator: draws a rounded line under the current title (full title width, or text width in wrap-content mode), sliding with the pager. */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final float lineHeight;
    private int mode = MODE_MATCH_EDGE;
    private int[] colors = new int[0];
    private List<View> titleViews = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(int... colors) {
        this.colors = colors != null ? colors : new int[0];
        invalidate();
    }

    @Override
    public void onTitleViewsProvided(List<View> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titleViews.isEmpty() || colors.length == 0) {
            return;
        }
        int current = Math.min(Math.max(position, 0), titleViews.size() - 1);
        int next = Math.min(current + 1, titleViews.size() - 1);
        float[] from = edges(titleViews.get(current));
        float[] to = edges(titleViews.get(next));
        // Both edges move linearly here, whereas the library passes the offset through start and
        // end interpolators, which are linear by default.
        float left = from[0] + (to[0] - from[0]) * positionOffset;
        float right = from[1] + (to[1] - from[1]) * positionOffset;
        // The colour switches from page to page here, whereas the library blends the current and
        // next colours by the offset.
        paint.setColor(colors[current % colors.length]);
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        // Corners are always rounded to half the line height here, whereas the library's round
        // radius defaults to zero.
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, paint);
    }

    private float[] edges(View title) {
        if (mode == MODE_WRAP_CONTENT) {
            float contentWidth;
            if (title instanceof TextView) {
                TextView textView = (TextView) title;
                CharSequence text = textView.getText();
                contentWidth = text == null ? 0f : textView.getPaint().measureText(text.toString());
            } else {
                contentWidth = title.getWidth() - title.getPaddingLeft() - title.getPaddingRight();
            }
            float center = title.getLeft() + title.getWidth() / 2f;
            return new float[]{center - contentWidth / 2f, center + contentWidth / 2f};
        }
        return new float[]{title.getLeft(), title.getRight()};
    }
}
