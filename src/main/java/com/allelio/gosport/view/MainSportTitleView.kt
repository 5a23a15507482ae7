/*
 * A MagicIndicator pager title that shows the selected tab in bold at 16sp and the others in the
 * default typeface at 14sp. The indicator calls onSelected and onDeselected, and each lets the
 * base class run first before setting weight and size.
 */
package com.allelio.gosport.view

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 体育页顶部导航标题：选中时加粗放大，未选中时常规字号
 */
class MainSportTitleView(context: Context) : SimplePagerTitleView(context) {

    init {
        // Sets the unselected size before the indicator first calls either callback.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, NORMAL_TEXT_SIZE_SP)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = Typeface.DEFAULT_BOLD
        setTextSize(TypedValue.COMPLEX_UNIT_SP, SELECTED_TEXT_SIZE_SP)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.DEFAULT
        setTextSize(TypedValue.COMPLEX_UNIT_SP, NORMAL_TEXT_SIZE_SP)
    }

    companion object {
        private const val NORMAL_TEXT_SIZE_SP = 14f
        private const val SELECTED_TEXT_SIZE_SP = 16f
    }
}
