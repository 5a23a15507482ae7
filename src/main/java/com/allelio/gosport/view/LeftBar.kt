/*
 * A vertical bar of LeftBarTab items that keeps one tab selected and reports changes to an
 * OnTabSelectedListener. Tabs are numbered in the order addItem adds them. A tap selects a tab and
 * always notifies. setCurrentItem, used to follow a pager, can move the highlight silently when
 * setIsPageSelect(true) comes just before it. Both paths go through selectTab, which updates
 * currentPosition before any listener runs.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 首页侧边栏，竖向排列 LeftBarTab
 */
class LeftBar : LinearLayout {

    /**
     * A tab's index in this list equals its position, and tabs are only ever added, so positions
     * stay fixed.
     */
    private val tabs = ArrayList<LeftBarTab>()

    /**
     * Starts at 0, so tab 0 counts as current before any selection, and choosing it first reports
     * a reselect.
     */
    private var currentPosition = 0

    /**
     * Set just before setCurrentItem when the change comes from the pager being swiped; that
     * call then only moves the highlight and does not call onTabSelected back, which would set
     * the pager again.
     */
    private var isPageSelect = false

    private var tabSelectedListener: OnTabSelectedListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        orientation = VERTICAL
    }

    /**
     * Tabs take positions in the order they are added. The first one (position 0) marks itself
     * selected through LeftBarTab.tabPosition.
     */
    fun addItem(tab: LeftBarTab): LeftBar {
        val position = tabs.size
        tab.tabPosition = position
        // A tap always notifies and leaves the isPageSelect flag untouched; the position used is
        // the one captured here.
        tab.setCustomClickListener(OnClickListener { selectTab(position, true) })
        tabs.add(tab)
        addView(tab, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return this
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        tabSelectedListener = listener
    }

    fun setIsPageSelect(isPageSelect: Boolean) {
        this.isPageSelect = isPageSelect
    }

    /**
     * Selects the tab at position. The listener is called unless setIsPageSelect(true) came
     * just before; that flag only holds for this one call.
     */
    fun setCurrentItem(position: Int) {
        val notify = !isPageSelect
        // Cleared before selectTab, so the flag is used up even when the position is out of range
        // or already current.
        isPageSelect = false
        selectTab(position, notify)
    }

    /**
     * Out-of-range positions are ignored. Example: from tab 1, selecting 3 clears tab 1 and
     * highlights tab 3, then calls onTabSelected(3, 1) and onTabUnselected(1) in that order.
     * Selecting 1 while it is current only calls onTabReselected(1).
     */
    private fun selectTab(position: Int, notify: Boolean) {
        if (position < 0 || position >= tabs.size) {
            return
        }
        val prePosition = currentPosition
        if (position == prePosition) {
            if (notify) {
                tabSelectedListener?.onTabReselected(position)
            }
            return
        }
        if (prePosition < tabs.size) {
            tabs[prePosition].isSelected = false
        }
        tabs[position].isSelected = true
        // Stored before the listener runs, so a setCurrentItem coming back from the pager finds
        // the tab already current.
        currentPosition = position
        if (notify) {
            tabSelectedListener?.onTabSelected(position, prePosition)
            tabSelectedListener?.onTabUnselected(prePosition)
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int, prePosition: Int)

        fun onTabUnselected(position: Int)

        fun onTabReselected(position: Int)
    }
}
