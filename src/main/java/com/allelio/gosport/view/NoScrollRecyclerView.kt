/*
 * A RecyclerView meant to sit inside an outer scrolling container. It measures itself tall enough
 * for every item, so the outer container does all the scrolling.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 不自己滚动的列表：高度展开到放下全部item，由外层滚动容器滚动
 */
class NoScrollRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Unless the parent fixes the height, the list is measured with all the room it wants, so
     * every row is laid out and nothing is left to scroll inside it.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val expandedHeightSpec = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
            heightSpec
        } else {
            // The top two bits of a MeasureSpec hold the mode and the lower 30 hold the size.
            // Int.MAX_VALUE shr 2 is 536870911, which fits within that size field as an AT_MOST
            // limit.
            MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, expandedHeightSpec)
    }
}
