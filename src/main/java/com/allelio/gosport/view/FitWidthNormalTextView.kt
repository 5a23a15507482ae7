/*
 * Fits a single line of text to the width between the compound paddings by lowering its size one
 * pixel at a time. A width change from layout and every text change both run fitText. fitText
 * measures with a private copy of the view's paint, so trial sizes never touch the paint that
 * draws.
 */
package com.allelio.gosport.view

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * 单行文字，宽度放不下时缩小字号直到放得下（不加粗）
 */
class FitWidthNormalTextView : AppCompatTextView {

    /**
     * Both are still null while the TextView constructor sets the XML text, so fitText skips that
     * first call; init sets them and fits once the size is known.
     */
    private var fitPaint: TextPaint? = null

    /** The size from XML (or the theme) is the largest size the text is ever drawn at. */
    private var maxTextSizePx = 0f

    /**
     * Floor of the shrinking: 8sp converted to pixels with the current display density.
     */
    private var minTextSizePx = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        maxLines = 1
        fitPaint = TextPaint(paint)
        maxTextSizePx = textSize
        minTextSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            MIN_TEXT_SIZE_SP,
            resources.displayMetrics
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a width change can alter the fit, so a change in height alone skips the work.
        if (w != oldw) {
            fitText(w)
        }
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitText(width)
    }

    /**
     * Starts again from the largest size on every call, so a shorter text grows back to it.
     * Before the first layout the width is 0 and nothing is changed.
     */
    private fun fitText(viewWidth: Int) {
        val measurePaint = fitPaint ?: return
        val available = viewWidth - compoundPaddingLeft - compoundPaddingRight
        if (available <= 0) {
            return
        }
        val content = text?.toString() ?: ""
        var size = maxTextSizePx
        // Copying the paint on each fit picks up typeface and style changes made since init.
        measurePaint.set(paint)
        measurePaint.textSize = size
        while (size > minTextSizePx && measurePaint.measureText(content) > available) {
            size -= 1f
            measurePaint.textSize = size
        }
        // A 1px step can pass below a fractional minimum: with a 10.5px minimum, 11px steps to
        // 10px and the loop stops. The size is then raised back to 10.5px, and text still too long
        // at that size stays too wide.
        if (size < minTextSizePx) {
            size = minTextSizePx
        }
        if (size != textSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    companion object {
        private const val MIN_TEXT_SIZE_SP = 8f
    }
}
