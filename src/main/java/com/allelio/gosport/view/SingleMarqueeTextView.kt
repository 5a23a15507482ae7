/*
 * A one-line TextView whose overflowing text scrolls sideways as a marquee. The setup in init
 * applies to every constructor.
 */
package com.allelio.gosport.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 单行跑马灯文字，setSelected(true) 后开始滚动
 */
class SingleMarqueeTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee for as long as the view stays selected.
        marqueeRepeatLimit = -1
        // Lets the line stay wider than the view instead of wrapping, so there is text to scroll.
        // The marquee only runs while the view is selected or focused.
        setHorizontallyScrolling(true)
    }
}
