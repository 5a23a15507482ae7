/*
 * Places children left to right in rows and starts a new row when the next child plus spacing
 * would pass the right padding edge. onMeasure and onLayout apply the same wrapping rule to the
 * same margin-inclusive widths, so the measured rows match the laid-out rows. The margin casts
 * rely on every child holding MarginLayoutParams.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * 流式布局：子view从左到右排列，一行放不下时换行
 */
class FlowLayout : ViewGroup {

    /** Gap in pixels between two children of the same row. */
    var horizontalSpacing: Int = 0
        set(value) {
            field = value
            // Spacing changes where rows break, so a new measure and layout are requested.
            requestLayout()
        }

    /** Gap in pixels between two rows. */
    var verticalSpacing: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // An unspecified width, as inside a horizontal scroller, means no limit, so all children
        // go on one row.
        val maxLineWidth = if (widthMode == MeasureSpec.UNSPECIFIED) {
            Int.MAX_VALUE
        } else {
            MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        }

        var lineWidth = 0
        var lineHeight = 0
        var lineHasChild = false
        var widestLine = 0
        var rowsHeight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            // Children are measured against the full parent spec, so a match_parent child takes
            // the whole row width and ends up on a row of its own.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            // The lineHasChild guard keeps a child wider than the row on its own row, overflowing,
            // instead of leaving an empty row before it. For example, with width 300 and spacing
            // 10, two 120-wide children make a 250-wide row; a third gives 250 + 10 + 120 = 380 >
            // 300, so it wraps.
            if (lineHasChild && lineWidth + horizontalSpacing + childWidth > maxLineWidth) {
                // Wrap: close the current row and start a new one with this child.
                widestLine = max(widestLine, lineWidth)
                // Vertical spacing goes only between rows; the last row is added after the loop
                // without it.
                rowsHeight += lineHeight + verticalSpacing
                lineWidth = childWidth
                lineHeight = childHeight
            } else {
                lineWidth += if (lineHasChild) horizontalSpacing + childWidth else childWidth
                lineHeight = max(lineHeight, childHeight)
            }
            lineHasChild = true
        }
        if (lineHasChild) {
            widestLine = max(widestLine, lineWidth)
            rowsHeight += lineHeight
        }

        setMeasuredDimension(
            resolveSize(widestLine + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(rowsHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var lineHasChild = false

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            if (lineHasChild && x + horizontalSpacing + childWidth > maxRight) {
                x = paddingLeft
                y += lineHeight + verticalSpacing
                lineHeight = 0
                lineHasChild = false
            }
            if (lineHasChild) {
                x += horizontalSpacing
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            // Margins offset the child inside its slot, and the slot width includes them, so
            // spacing is added on top of the margins.
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            lineHeight = max(lineHeight, childHeight)
            lineHasChild = true
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Params of any other type are converted through generateLayoutParams(p), which the
     * MarginLayoutParams casts depend on.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }
}
