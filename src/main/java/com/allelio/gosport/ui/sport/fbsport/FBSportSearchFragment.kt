/*
 * Searches matches by a typed keyword and shows the results as one tab per sport. A tap on the
 * search button stores the keyword, shows loading and asks the presenter to search. The
 * presenter's observed result is sorted by sid and split into runs of equal sid. Each run becomes
 * one child page, and each run also adds one title to the indicator, so titles and pages are built
 * in the same order and must stay matched one to one. The indicator and ViewPager are bound once
 * here; later results only swap their lists.
 */
package com.allelio.gosport.ui.sport.fbsport

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.allelio.gosport.R
import com.allelio.gosport.adapter.WalletNavigatorAdapter
import com.allelio.gosport.adapter.WalletPagerAdapter
import com.allelio.gosport.adapter.fbsport.FBSportUtils
import com.allelio.gosport.adapter.sport.SportSearchNavigatorAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.fbsport.FBHomeListBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.presenter.sport.FBSportSearchPresenter
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportFragment
import com.allelio.library.utils.KeyboardUtils
import com.allelio.library.utils.ListUtil

import kotlinx.android.synthetic.main.fragment_sport_search.view.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FBSportSearchFragment : BaseFragment<FBSportSearchPresenter>() {
    private var keyword: String? = null
    private var walletNavigatorAdapter: SportSearchNavigatorAdapter? = null
    private var mWalletPagerAdapter: WalletPagerAdapter? = null
    /**
     * Holds the last tapped tab position; only the title click listener writes it.
     */
    private var index: Int? = 0

    override fun initPresenter() {
        mPresenter = FBSportSearchPresenter()
    }

    override fun getLayoutId() = R.layout.fragment_sport_search

    override fun initView() {
        walletNavigatorAdapter = SportSearchNavigatorAdapter(ArrayList()).apply {
            setOnClickTitleListener(object : WalletNavigatorAdapter.OnClickTitleListener{
                override fun click(position: Int) {
                    index = position
                    mView.viewPager.setCurrentItem(position)
                }
            })
        }
        val navigator = CommonNavigator(_mActivity).apply {
            adapter = walletNavigatorAdapter
        }
        mView.mIndicator.navigator = navigator
        // Keeps up to six pages on each side of the current one alive, so switching between nearby
        // sport tabs does not rebuild them.
        mView.viewPager.offscreenPageLimit = 6
        mWalletPagerAdapter = WalletPagerAdapter(childFragmentManager,ArrayList())
        mView.viewPager.adapter = mWalletPagerAdapter
        mView.mIndicator.run {
            ViewPagerHelper.bind(this, mView.viewPager)
        }

        // Both callbacks call hideLoading, pairing with the showLoading made when a search is
        // sent.
        mPresenter.sportSearchData.observe(this, object : BaseFBSportCallBack<List<FBHomeListBean.RecordsBean>>() {
            override fun onSuccess(t: List<FBHomeListBean.RecordsBean>?) {
                hideLoading()
                // Sorting puts equal sids next to each other, so comparing with the last item of
                // the current run is enough to find group edges. A null result gives no titles and
                // no pages.
                val sortedBy = t?.sortedBy { it.sid }
                var set = ArrayList<FBHomeListBean.RecordsBean>()
                val sportMenuBean = ArrayList<SportMenuBean.SubListBean>()
                val fragmentList = ArrayList<SupportFragment>()

                // Example: sids [3,1,1,3] sort to [1,1,3,3]. The first 1 meets an empty run and
                // adds the title for 1. The second 1 is appended. The first 3 differs, so a page
                // for [1,1] is made, a new run starts with 3 and the title for 3 is added. The
                // final [3,3] is flushed after the loop.
                sortedBy?.forEach {
                    if (set.isNotEmpty() && set.last().sid != it.sid) {
                        fragmentList.add(FBSportSearchChildFragment.newInstance(set).apply {
                            setKeyword(this@FBSportSearchFragment.keyword)
                        })
                        // A new list is made rather than clearing the old one, because the old
                        // list was just handed to the child page.
                        set = ArrayList()
                        set.add(it)

                        val element = SportMenuBean.SubListBean()
                        // A sid missing from the map still adds a tab with a null name, so the
                        // title count keeps matching the page count.
                        val s = FBSportUtils.fbSportHashMap[it.sid]
                        element.menuName = s?.desc_cn
                        sportMenuBean.add(element)
                    } else {
                        if (set.isEmpty()) {
                            val element = SportMenuBean.SubListBean()
                            val s = FBSportUtils.fbSportHashMap[it.sid]
                            element.menuName = s?.desc_cn
                            sportMenuBean.add(element)
                        }
                        set.add(it)
                    }
                }
                // The loop only emits a page when the sid changes, so the last run is added here.
                if (ListUtil.isNotEmpty(set)) {
                    fragmentList.add(FBSportSearchChildFragment.newInstance(set).apply {
                        setKeyword(this@FBSportSearchFragment.keyword)
                    })
                }
                walletNavigatorAdapter?.updateList(sportMenuBean)
                // Clearing views and setting the adapter again makes the pager build its pages
                // from the new fragment list.
                mView.viewPager.removeAllViews()
                mWalletPagerAdapter?.updateList(fragmentList)
                mView.viewPager.adapter = mWalletPagerAdapter
                //默认跳转到第一个item
                if (ListUtil.isNotEmpty(fragmentList)) {
                    mView.viewPager.setCurrentItem(0)
                }
            }

            override fun onError(throwable: Throwable) {
                hideLoading()
            }
        })

        mView?.flSearch?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Loading is shown only when a search is sent; an empty keyword just shows the
                // toast.
                val eidtText = mView?.etMatch?.text.toString()
                // The keyword is stored only for a sent search, so child pages always get the text
                // of the latest search.
                if (!TextUtils.isEmpty(eidtText)) {
                    showLoading()
                    keyword = eidtText
                    mPresenter.search(eidtText)
                } else {
                    showToast("请输入关键字")
                }
            }
        })
        mView?.tvCancel?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                _mActivity.onBackPressed()
            }
        })

        mView?.etMatch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clean button is shown only while the field holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    mView?.flSportClean?.visibility = View.GONE
                } else {
                    mView?.flSportClean?.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        mView?.flSportClean?.setOnClickListener(object : XSingleClickListener() {
            // This button is hidden whenever the field is empty, so the length minus one below is
            // not negative when it is tapped.
            override fun onSingleClick(view: View?) {
                // Removes the last character and moves the cursor to the end
                mView?.etMatch?.setText(mView?.etMatch?.text?.subSequence(0, mView?.etMatch?.text!!.length - 1)?.toString())
                mView?.etMatch?.setSelection(mView?.etMatch?.text!!.length)
            }

        })
        // Opens the soft keyboard on the search field as soon as the screen is built.
        KeyboardUtils.showSoftInputFromWindow(_mActivity, mView?.etMatch)
    }

    fun startBrotherFragment(targetFragment: SupportFragment) {
        start(targetFragment)
    }
}
