/*
 * Shows a centered popup that pages through home announcements, one HomeNewNoticeFragment per
 * entry of list, inside a ViewPager2 with tab titles taken from each entry's title. Swiping is
 * disabled, and the left and right arrow icons step one page at a time and stop at either end.
 * Closing records the current time in MMKV when the no-more checkbox is ticked, then dismisses the
 * popup.
 */
package com.allelio.gosport.dialog

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.gosport.bean.NewAnnounceHomeBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.ui.home.HomeNewNoticeFragment
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.TabLayoutHelper
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportActivity

//公告弹窗
class XHomeNoticeNewPopup(
    var activity: SupportActivity,
    private val list: List<NewAnnounceHomeBean.AnnouncementBean>
) : CenterPopupView(activity) {
    interface OnItemClickListener { // 数据回调
        fun onClick(an: NewAnnounceHomeBean.AnnouncementBean)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_home_notice_new
    }

    private val fragmentList = ArrayList<HomeNewNoticeFragment>()

    /**
     * Lazy so the TabLayout and ViewPager2 lookups wait until first use inside onCreate, once the
     * layout has been inflated.
     */
    private val tabLayoutHelper: TabLayoutHelper by lazy {
        TabLayoutHelper(
            activity,
            findViewById<TabLayout>(R.id.layout_tab),
            findViewById<ViewPager2>(R.id.pager_content)
        )
    }
    private var mListener: OnItemClickListener? = null

    override fun onCreate() {
        super.onCreate()
        list.forEach {
            fragmentList.add(HomeNewNoticeFragment.newInstance(it))
        }
        val pagerContent = findViewById<ViewPager2>(R.id.pager_content)
        // The adapter hands out the fragments built above rather than creating new ones, and hosts
        // them with the activity's fragment manager and lifecycle, so they are tied to the
        // activity rather than to the popup.
        val adapter = object : FragmentStateAdapter(
            activity.supportFragmentManager,
            activity.lifecycle
        ) {
            override fun getItemCount(): Int = fragmentList.size

            override fun createFragment(position: Int): Fragment =
                fragmentList[position]

        }
        pagerContent.adapter = adapter
        tabLayoutHelper.setTitle(list.map { it.title })
        // Turns off swipe paging; the arrow handlers below set currentItem directly.
        pagerContent.isUserInputEnabled = false
        findViewById<TextView>(R.id.layout_close).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val checkNoMore = findViewById<CheckBox>(R.id.check_no_more)

                // Stores the current time in milliseconds as a string under NOTICE_NO_MORE_TIME;
                // an unticked box writes nothing and leaves any earlier value in place. The popup
                // closes either way.
                if (checkNoMore.isChecked) {
                    MMKVUtil.getInstance().saveString(
                        Constants.NOTICE_NO_MORE_TIME,
                        System.currentTimeMillis().toString()
                    )
                }
                dismiss()
            }
        })

        findViewById<ImageView>(R.id.icon_notice_right).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val pagerContent = findViewById<ViewPager2>(R.id.pager_content)
                // Clamps at the last page: with three notices, index 2 is the end and a further
                // tap does nothing.
                if (pagerContent.currentItem < fragmentList.size - 1) {
                    pagerContent.currentItem = pagerContent.currentItem + 1
                }
            }
        })
        findViewById<ImageView>(R.id.icon_notice_left).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val pagerContent = findViewById<ViewPager2>(R.id.pager_content)
                // Clamps at the first page, so a tap while on page 0 is ignored.
                if (pagerContent.currentItem > 0) {
                    pagerContent.currentItem = pagerContent.currentItem - 1
                }
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }
}
