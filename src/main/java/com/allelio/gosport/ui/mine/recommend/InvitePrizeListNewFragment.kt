/*
 * Hosts three invite-level list fragments in a non-swipeable pager that is switched by a radio
 * group. The third tab sets a "本月详情" right-title action; the first two tabs hide it. Tapping that
 * action opens a month-detail popup and then asks the presenter for current-month data, which the
 * recommendCurrentDetail observer writes into that popup. The total amount read from the arguments
 * is kept, passed to the second-level detail screen, and exposed through amount.
 */
package com.allelio.gosport.ui.mine.recommend

import android.view.View
import android.widget.RadioGroup
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.adapter.CommonFragmentPagerAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.recommend.InviteCurrentMonthBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.XInviteThirdMonthDetailPopup
import com.allelio.gosport.presenter.mine.recommend.InvitePrizeNewPresenter
import com.allelio.gosport.view.NoScrollViewPager
import com.allelio.gosport.view.TitleView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportFragment

/**
 * 新版推荐战绩列表
 */
class InvitePrizeListNewFragment : BaseFragment<InvitePrizeNewPresenter>() {
    private var mPagerAdapter: CommonFragmentPagerAdapter? = null
    /**
     * The insertion order, 0, 1, 2, must match the currentItem indexes used by the radio-group
     * listener.
     */
    private var fragmentList: ArrayList<SupportFragment>? = null
    override fun getLayoutId(): Int = R.layout.fragment_invite_prize_list_new
    /**
     * Read once in initView and forwarded to InviteSecondDetailFragment.newInstance.
     */
    private var sumAmount = 0.00
    /**
     * Holds the most recently opened popup so the detail response can fill it. It stays null until
     * the title action is first tapped, and the safe call then drops the data.
     */
    private var xInviteThirdMonthDetailPopup: XInviteThirdMonthDetailPopup? = null

    override fun initPresenter() {
        mPresenter = InvitePrizeNewPresenter()
    }

    override fun initView() {
        fragmentList = ArrayList<SupportFragment>()

        fragmentList?.add(InviteFirstFragment())
        fragmentList?.add(InviteSecondFragment())
        fragmentList?.add(InviteThirdFragment())

        // The !! throws when the fragment has no arguments. A missing key yields the Bundle
        // default of 0.0.
        sumAmount = arguments?.getDouble(Constants.INTENT_DATA_STRING)!!
        mPagerAdapter = CommonFragmentPagerAdapter(childFragmentManager, fragmentList)
        mView!!.findViewById<NoScrollViewPager>(R.id.vpInvite).adapter = mPagerAdapter
        mView?.findViewById<RadioGroup>(R.id.rgTitle)?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rbFirst -> {
                        // The first two tabs hide the right title; only the third tab sets its
                        // text.
                        mView?.findViewById<TitleView>(R.id.titleView)?.rightTitle?.visibility = View.GONE
                        mView?.findViewById<NoScrollViewPager>(R.id.vpInvite)?.currentItem = 0
                    }
                    R.id.rbSecond -> {
                        mView?.findViewById<TitleView>(R.id.titleView)?.rightTitle?.visibility = View.GONE
                        mView?.findViewById<NoScrollViewPager>(R.id.vpInvite)?.currentItem = 1
                    }
                    R.id.rbThird -> {
                        mView?.findViewById<TitleView>(R.id.titleView)?.setTitleRight("本月详情")
                        mView?.findViewById<NoScrollViewPager>(R.id.vpInvite)?.currentItem = 2
                    }
                }
            }
        })

        (mPresenter as InvitePrizeNewPresenter)?.recommendCurrentDetail?.observe(this, object : BaseCallBack<InviteCurrentMonthBean>() {
            override fun onSuccess(bean: InviteCurrentMonthBean?) {
                hideLoading()
                if (bean != null) {
                    xInviteThirdMonthDetailPopup?.setContent(bean)
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                throwable?.let { showToast(it.message) }
            }
        })

        mView?.findViewById<TitleView>(R.id.titleView)?.rightTitle?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The popup is created and shown before the request is sent, so this field already
                // points at it when onSuccess calls setContent.
                xInviteThirdMonthDetailPopup = XPopup.Builder(_mActivity)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(XInviteThirdMonthDetailPopup(_mActivity!!))
                    .show() as XInviteThirdMonthDetailPopup
                mPresenter.getCurrentMonthDetail()
            }
        })
    }

    /*
    * 跳转二级推荐列表
    */
    fun startSecondDetail(monthDate: String) {
        // The stored total travels with the month into the second-level detail screen.
        start(InviteSecondDetailFragment.newInstance(monthDate, sumAmount))
    }

    /*
    * 跳转三级推荐列表
    */
    fun startThirdDetail(monthDate: String) {
        start(InviteThirdDetailFragment.newInstance(monthDate))
    }

    /**
     * 跳转邀请
     */
    fun startInviteFragment(){

    }

    /**
     * Read-only access to the total taken from the arguments.
     */
    val amount: Double get() {
        return sumAmount
    }

}
