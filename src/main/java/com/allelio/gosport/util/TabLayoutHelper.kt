/*
 * Links a TabLayout to a ViewPager2 and keeps each tab's custom view in step with selection.
 * Selecting a tab swaps its icon to the blue mipmap, marks its title selected and shows its
 * indicator; unselecting reverses all three. setTitle later rebuilds the tabs from a title list,
 * inflating one custom view per title, and then selects the default index. A listener set through
 * setOnTabSelected receives the position of each newly selected tab. Because TabLayoutMediator is
 * attached in init, the ViewPager2 needs its adapter before this helper is built.
 */
package com.allelio.gosport.util

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.allelio.gosport.R
import com.allelio.library.fragmentation.SupportActivity

class TabLayoutHelper(
    private val activity: SupportActivity,
    private val tabLayout: TabLayout,
    private val viewpager: ViewPager2
) {
    init {
        // The mediator creates one tab per adapter page with an empty configure block, so the tabs
        // start without text; setTitle requires the same count of titles.
        TabLayoutMediator(tabLayout, viewpager) { tab, position -> }.attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Only the ImageView with id icon_notice_grey is touched: it gets the grey mipmap
                // back here and the blue one in onTabSelected.
                tab?.customView?.findViewById<ImageView>(R.id.icon_notice_grey)
                    ?.setImageResource(R.mipmap.icon_notice_grey)
                tab?.customView?.findViewById<TextView>(com.allelio.library.R.id.tv_title)?.isSelected = false
                tab?.customView?.findViewById<View>(R.id.view_tab_indicator)?.visibility = View.GONE
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<ImageView>(R.id.icon_notice_grey)
                    ?.setImageResource(R.mipmap.icon_notice_blue)
                tab?.customView?.findViewById<TextView>(com.allelio.library.R.id.tv_title)?.isSelected = true
                tab?.customView?.findViewById<View>(R.id.view_tab_indicator)?.visibility = View.VISIBLE
                // Runs after the custom view is restyled. Reselecting the current tab does not
                // reach here, because onTabReselected is empty.
                if (selectListener != null && tab != null) {
                    selectListener?.invoke(tab.position)
                }
            }

        })
    }

    /**
     * Set up after the init block, which reads it only inside listener callbacks that run later.
     */
    private var selectListener: ((Int) -> Unit)? = null
    fun setOnTabSelected(listener: ((index: Int) -> Unit)?) {
        this.selectListener = listener
    }

    /**
     * Indexes outside the tab range are ignored (with 3 tabs, -1 or 3 do nothing), and anything
     * thrown is printed rather than passed on.
     */
    private fun selectTab(index: Int) {
        try {
            if (index in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(index)?.select()
            }
        } catch (e: Throwable) {
            (e as java.lang.Throwable).printStackTrace()
        }
    }

    /**
     * Runs inside post, so the work happens later on the UI thread, and the exceptions below are
     * thrown from the posted runnable rather than to the caller.
     */
    fun setTitle(titles: List<String>, defaultIndex: Int = 0) {
        tabLayout.post {
            // A limit equal to the page count keeps every page retained by ViewPager2.
            viewpager.offscreenPageLimit = titles.size
            if (titles.isEmpty()) {
                throw RuntimeException("tab`s title is not be null.")
            } else if (titles.size != tabLayout.tabCount) {
                throw RuntimeException("titles size is not equal tab count.")
            }
            tabLayout.removeAllTabs()
            titles.forEachIndexed { index, title ->
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.view_tab_layout, null)
                val tvTitle = view.findViewById<TextView>(com.allelio.library.R.id.tv_title)
                tvTitle.text = title

                val tab = tabLayout.newTab()
                tabLayout.addTab(
                    tab,
                    index,
                )
                // The custom view is attached after addTab. The first tab added to an empty
                // TabLayout is selected automatically, so onTabSelected fires while it has no
                // custom view and cannot style it.
                tab.customView = view
            }

            // Styles tab 0 by hand for that reason. selectTab(0) then only reselects it, so no
            // callback restyles it.
            if (defaultIndex == 0){
                tabLayout.getTabAt(defaultIndex)?.customView?.findViewById<ImageView>(R.id.icon_notice_grey)
                    ?.setImageResource(R.mipmap.icon_notice_blue)
                tabLayout.getTabAt(defaultIndex)?.customView?.findViewById<TextView>(com.allelio.library.R.id.tv_title)?.isSelected = true
                tabLayout.getTabAt(defaultIndex)?.customView?.findViewById<View>(R.id.view_tab_indicator)?.visibility = View.VISIBLE
            }

            // For another index, for example 2, selecting fires onTabUnselected for tab 0 and
            // onTabSelected for tab 2, which styles both.
            selectTab(defaultIndex)
        }
    }
}
