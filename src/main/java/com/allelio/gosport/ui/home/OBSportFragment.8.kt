package com.allelio.gosport.ui.home

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportHomeProAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.SportRulePopup
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.ListUtil

/**
 * Hosts five fixed menu tabs (clFirst..clFive), each tagged with its SportMenuBean, and a sub-menu
 * list whose selected index is mCurrProIndex.
 */
class OBSportFragment : BaseFragment<MainSportPresenter?>() {
    private var mSportHomeProAdapter: SportHomeProAdapter? = null
    private var mSportProItems: ArrayList<SportMenuBean.SubListBean?>? = null
    private var mCurrProIndex = 0
    private var mSportMenuList: ArrayList<SportMenuBean>? = null
    var mCurrSportMenuBean: SportMenuBean? = null
    var pageNum = 1
    /**
     * Page size sent with every match page request; pageNum starts at 1 and is reset to 1 on every
     * tab or sub-menu change.
     */
    private var pageSize = 20
    private var tid: String? = null

    // Wires the rule popup, the sub-menu list clicks and the five menu tabs.
    private fun initListener() {
        mView?.findViewById<FrameLayout?>(R.id.flProHelp)?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The rule popup closes on an outside touch or the back button, and a new popup is
                // built on every click.
                XPopup.Builder(_mActivity as Context).dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true).asCustom(
                        SportRulePopup(_mActivity as Context)
                    ).show()
            }
        })
        mSportHomeProAdapter?.setOnItemChildClickListener(object :
            XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The timer is cancelled first so a pending refresh for the old sub-menu cannot
                // overwrite the results requested below.
                cancelTime()
                showLoading()

                // The old item is unchecked before mCurrProIndex moves, otherwise the previous
                // selection would stay checked. This get throws IndexOutOfBoundsException if
                // mCurrProIndex is past the end of mSportProItems, for example after the list
                // shrank.
                mSportProItems?.get(mCurrProIndex)?.setCheck(false)
                // position comes from the adapter, so it is assumed to index mSportProItems
                // directly; the two lists must hold the same items in the same order.
                mCurrProIndex = position

                mSportProItems?.get(mCurrProIndex)?.setCheck(true)
                mSportHomeProAdapter?.notifyDataSetChanged()
                // A sub-menu change restarts paging at page 1, and the match request below passes
                // this pageNum with pageSize (20).
                pageNum = 1
                // The screen request is sent before the match page request; both use the menuId of
                // the newly selected item and the menuType of the current tab.
                mPresenter?.getSportScreen(
                    mCurrSportMenuBean?.menuType.toString(), mSportProItems?.get(
                        mCurrProIndex
                    )?.menuId, UserCache.getSportUserBean()?.userId,
                    "v2_h5_st", System.currentTimeMillis().toString(), ""
                )
                // mPresenter and mCurrSportMenuBean.menuType are forced with !!, so a click before
                // a tab has set mCurrSportMenuBean, or before the presenter exists, throws
                // NullPointerException. The constant 1 is passed on every sub-menu click, whatever
                // the tab.
                mPresenter!!.getSportMatchByPage(
                    mSportProItems?.get(mCurrProIndex)?.menuId, 1, mCurrSportMenuBean?.menuType!!, tid, UserCache.getSportUserBean()?.userId, pageNum, pageSize
                )
            }
        })
        mView?.findViewById<ConstraintLayout?>(R.id.clFirst)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    // Selecting a tab gives it the highlighted background and resets the other
                    // four, so exactly one of the five tabs looks selected.
                    mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.background =
                        ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)

                    // The selected tab's title is full white and its count 70% white; every other
                    // title is 80% white and its count 50% white.
                    mView?.findViewById<TextView?>(R.id.tvToday)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white))
                    mView?.findViewById<TextView?>(R.id.tvTodayNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_70))

                    mView?.findViewById<TextView?>(R.id.tvGoTo)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvGotoNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvEarlyTrading)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTradeNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    mView?.findViewById<TextView?>(R.id.tvChampion)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvChampionNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvSeries)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvSeriesNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    // setClSelectVis(true) runs on every tab click, whether or not the guard below
                    // passes.
                    setClSelectVis(true)
                    // Polling is disposed before the guard, so even when the guard fails no
                    // previous poll keeps running for the old tab.
                    disposePoll()
                    // Unlike the other four tabs, this one does not clear mSportProItems before
                    // addProItem, so whether old sub-menu items remain depends on addProItem
                    // itself.
                    if (ListUtil.isNotEmpty(mSportMenuList)) {
                        mCurrSportMenuBean =
                            mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.tag as SportMenuBean
                        mCurrProIndex = 0

                        addProItem(mCurrSportMenuBean!!)
                        // The adapter is refreshed after addProItem so the list shows the new
                        // tab's sub-menus starting from index 0.
                        mSportHomeProAdapter?.notifyDataSetChanged()
                        pageNum = 1
                        // tid is reset to null along with pageNum so the first page of the new tab
                        // is not filtered by a value chosen under the previous tab.
                        tid = null
                        cancelTime()
                        // cancelTime runs before timeLoop so that only one timer is active after a
                        // tab switch; reversing the two would cancel the timer just started.
                        timeLoop()
                        // getSportList is called last, after pageNum, tid and the current menu
                        // bean are all reset, so the request uses the new tab's state.
                        getSportList()
                    }
                }
            })
        mView?.findViewById<ConstraintLayout?>(R.id.clSecond)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.background =
                        ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)

                    mView?.findViewById<TextView?>(R.id.tvToday)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvTodayNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvGoTo)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white))
                    mView?.findViewById<TextView?>(R.id.tvGotoNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_70))

                    mView?.findViewById<TextView?>(R.id.tvEarlyTrading)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTradeNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    mView?.findViewById<TextView?>(R.id.tvChampion)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvChampionNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvSeries)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvSeriesNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    setClSelectVis(true)
                    disposePoll()
                    // Each tab is guarded by the menu list size (more than 1, 2, 3, 4 entries), so
                    // a tab beyond the loaded menus still changes its highlight and stops polling
                    // but loads nothing.
                    if (ListUtil.isNotEmpty(mSportMenuList) && mSportMenuList?.size!! > 1) {
                        mSportProItems?.clear()
                        val bean =
                            mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.tag as? SportMenuBean
                        // If the tag is missing or not a SportMenuBean, the item list has already
                        // been cleared but is not refilled, so the sub-menu list stays empty.
                        bean?.let {
                            mCurrSportMenuBean = bean
                            mCurrProIndex = 0

                            addProItem(mCurrSportMenuBean!!)
                            mSportHomeProAdapter?.notifyDataSetChanged()
                            pageNum = 1
                            tid = null
                            cancelTime()
                            timeLoop()
                            getSportList()
                        }
                    }
                }
            })
        mView?.findViewById<ConstraintLayout?>(R.id.clThird)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.background =
                        ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)

                    mView?.findViewById<TextView?>(R.id.tvToday)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvTodayNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvGoTo)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvGotoNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvEarlyTrading)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTradeNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_70))
                    mView?.findViewById<TextView?>(R.id.tvChampion)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvChampionNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvSeries)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvSeriesNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    setClSelectVis(true)
                    disposePoll()
                    if (ListUtil.isNotEmpty(mSportMenuList) && mSportMenuList?.size!! > 2
                    ) {
                        mSportProItems?.clear()
                        mCurrSportMenuBean =
                            mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.tag as SportMenuBean
                        mCurrProIndex = 0

                        addProItem(mCurrSportMenuBean!!)
                        mSportHomeProAdapter?.notifyDataSetChanged()
                        pageNum = 1
                        tid = null
                        cancelTime()
                        timeLoop()
                        getSportList()
                    }
                }
            })
        mView?.findViewById<ConstraintLayout?>(R.id.clFour)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.background =
                        ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)

                    mView?.findViewById<TextView?>(R.id.tvToday)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvTodayNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvGoTo)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvGotoNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvEarlyTrading)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTradeNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    mView?.findViewById<TextView?>(R.id.tvChampion)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white))
                    mView?.findViewById<TextView?>(R.id.tvChampionNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_70))

                    mView?.findViewById<TextView?>(R.id.tvSeries)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvSeriesNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    setClSelectVis(true)
                    disposePoll()
                    if (ListUtil.isNotEmpty(mSportMenuList) && mSportMenuList?.size!! > 3
                    ) {
                        mSportProItems?.clear()
                        mCurrSportMenuBean =
                            mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.tag as SportMenuBean
                        mCurrProIndex = 0

                        addProItem(mCurrSportMenuBean!!)
                        mSportHomeProAdapter?.notifyDataSetChanged()

                        tid = null
                        pageNum = 1
                        cancelTime()
                        timeLoop()
                        getSportList()
                    }
                }
            })
        mView?.findViewById<ConstraintLayout?>(R.id.clFive)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.background =
                        ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)

                    mView?.findViewById<TextView?>(R.id.tvToday)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvTodayNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvGoTo)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvGotoNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTrading)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTradeNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    mView?.findViewById<TextView?>(R.id.tvChampion)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvChampionNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvSeries)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white))
                    mView?.findViewById<TextView?>(R.id.tvSeriesNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_70))
                    setClSelectVis(true)
                    disposePoll()
                    if (ListUtil.isNotEmpty(mSportMenuList) && mSportMenuList?.size!! > 4
                    ) {
                        mSportProItems?.clear()
                        mCurrSportMenuBean =
                            mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.tag as SportMenuBean
                        mCurrProIndex = 0

                        addProItem(mCurrSportMenuBean!!)
                        mSportHomeProAdapter?.notifyDataSetChanged()

                        tid = null
                        pageNum = 1
                        cancelTime()
                        timeLoop()
                        getSportList()
                    }
                }
            })

    }


}
