/*
 * Searches sport events by keyword and shows the results in one of two lists: matches from the
 * result's teamH5 field, or leagues from its league field. newInstance stores the keyword, search
 * type and menu type as arguments, and initView reads them back. Requests go through
 * SportSearchPresenter.getSearchList with the keyword, the cached user id and the converted search
 * type. Results return through the presenter's sportSearchData observer, which refills mList or
 * mLeagueList and picks which refresh layout or the empty view is shown. Tapping a match in either
 * list builds a SportDetailBundleBean and asks the parent SportSearchFragment to open
 * SportPlayShowFragment.
 */
package com.allelio.gosport.ui.sport

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportSearchLeagueAdapter
import com.allelio.gosport.adapter.sport.SportSearchResultAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.sport.SportDetailBundleBean
import com.allelio.gosport.bean.sport.SportSearchBean
import com.allelio.gosport.bean.sport.SportSearchBean.DataBean.TeamH5Bean
import com.allelio.gosport.bean.sport.SportSearchLeagueBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.sport.SportSearchPresenter
import com.allelio.gosport.util.SportBetUtils
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

class SportSearchChildFragment : BaseFragment<SportSearchPresenter>() {
    /**
     * 关键词
     */
    private var keyword: String? = null

    /**
     * 搜索类型
     */
    private var searchSportType: String? = null

    /**
     * 玩法
     */
    private var menuType: Int? = null

    //赛事搜索适配器
    private var mAdapter: SportSearchResultAdapter? = null
    /**
     * Backing list handed to mAdapter's constructor; the observer clears and refills this same
     * instance, and item clicks index into it by adapter position.
     */
    private var mList: ArrayList<TeamH5Bean>? = null

    //联赛搜索适配器
    private var mLeagueList: ArrayList<SportSearchLeagueBean>? = null
    private var sportSearchLeagueAdapter: SportSearchLeagueAdapter? = null
    /**
     * Placeholder shown over the league list until the first successful response hides it.
     */
    private var sportSearchLeagueSkeleton: SkeletonScreen? = null

    override fun getLayoutId() = R.layout.fragment_sport_search_child

    override fun initPresenter() {
        mPresenter = SportSearchPresenter()
    }

    override fun initView() {
        // Bundle.getInt yields 0 when the key is absent, so menuType is null only when the
        // fragment has no arguments at all.
        keyword = arguments?.getString("keyword")
        searchSportType = arguments?.getString("searchSportType")
        menuType = arguments?.getInt("menuType")

        /**
         * 赛事列表 only h5
         */
        mList = ArrayList()
        mLeagueList = ArrayList()
        mAdapter = SportSearchResultAdapter(R.layout.item_sport_search_child, mList)
        mAdapter?.setHasStableIds(true)
        mView?.findViewById<RecyclerView>(R.id.recSearch)?.layoutManager = LinearLayoutManager(_mActivity)
        mView?.findViewById<RecyclerView>(R.id.recSearch)?.setHasFixedSize(true)
        mView?.findViewById<RecyclerView>(R.id.recSearch)?.adapter =
            mAdapter
        mView.findViewById<SmartRefreshLayout>(R.id.srlSearch).setEnableRefresh(true)
        mView.findViewById<SmartRefreshLayout>(R.id.srlSearch).setEnableLoadMore(false)
        /**
         * 联赛列表
         */
        mView.findViewById<SmartRefreshLayout>(R.id.srlLeagueSearch).setEnableRefresh(true)
        mView.findViewById<SmartRefreshLayout>(R.id.srlLeagueSearch).setEnableLoadMore(false)
        sportSearchLeagueAdapter =
            SportSearchLeagueAdapter(R.layout.item_sport_search_league_parent)
        sportSearchLeagueAdapter?.setHasStableIds(true)

        // Shows four non-shimmering rows of the skeleton layout in place of
        // sportSearchLeagueAdapter until hide() is called in onSuccess.
        sportSearchLeagueSkeleton = Skeleton.bind(mView.findViewById<RecyclerView>(R.id.recLeagueSearch))
            .adapter(sportSearchLeagueAdapter)
            .shimmer(false)
            .load(R.layout.item_sport_today_skeleton)
            .count(4)
            .show()

        mView?.findViewById<RecyclerView?>(R.id.recLeagueSearch)?.setHasFixedSize(true)
        sportSearchLeagueAdapter?.setOnChildListener(object : SportSearchLeagueAdapter.OnChildListener {
            override fun itemClick(matchListBean: SportSearchLeagueBean.MatchListBean?) {
                val sportDetailBundleBean = SportDetailBundleBean().apply {
                    setMid(matchListBean?.mid)
                    setSportId(matchListBean?.csid)
                    // Menu and match type are set only when menuType is non-null, and match type
                    // is derived from menu type, so the two always agree.
                    this@SportSearchChildFragment.menuType?.apply {
                        setMenuType(this)
                        setMatchType(SportBetUtils.getMatchType(this))
                    }
                }
                (parentFragment as SportSearchFragment).startBrotherFragment(
                    SportPlayShowFragment.newInstance(
                        sportDetailBundleBean
                    )
                )
            }
        })
        mView?.findViewById<RecyclerView?>(R.id.recLeagueSearch)?.layoutManager = LinearLayoutManager(_mActivity)
        mView?.findViewById<RecyclerView?>(R.id.recLeagueSearch)?.adapter = sportSearchLeagueAdapter


        // Both pull-to-refresh layouts send the same request, and one response finishes both of
        // them, whichever was pulled.
        mView.findViewById<SmartRefreshLayout>(R.id.srlSearch).setOnRefreshListener {
            mPresenter?.getSearchList(keyword, UserCache.getSportUserBean().userId, StringUtils.formatStringToInt(searchSportType))
        }
        mView.findViewById<SmartRefreshLayout>(R.id.srlLeagueSearch).setOnRefreshListener {
            mPresenter?.getSearchList(keyword, UserCache.getSportUserBean().userId, StringUtils.formatStringToInt(searchSportType))
        }
        //赛事搜索
        mPresenter?.sportSearchData?.observe(this, object : BaseSportCallBack<SportSearchBean>() {
            override fun onSuccess(bean: SportSearchBean?) {
                // Every success path ends both refreshes, drops the skeleton and re-shows the card
                // and league list that onError hid.
                hideLoading()
                mView.findViewById<SmartRefreshLayout>(R.id.srlSearch).finishRefresh()
                mView?.findViewById<SmartRefreshLayout>(R.id.srlLeagueSearch)?.finishRefresh()
                sportSearchLeagueSkeleton?.hide()
                mView?.findViewById<CardView>(R.id.cardView)?.visibility = View.VISIBLE
                mView?.findViewById<RecyclerView?>(R.id.recLeagueSearch)?.visibility = View.VISIBLE
                // When bean is null, nothing is cleared, so the lists from the previous result
                // decide the visibility below.
                bean?.apply {
                    mList?.clear()
                    mLeagueList?.clear()
                    // Matches take priority: if a result carries both teamH5 and league data, only
                    // the matches are kept and the league list stays empty.
                    if (!ListUtil.isEmpty(data?.teamH5)) {
                        mList?.addAll(data.teamH5)
                        mAdapter?.notifyDataSetChanged()
                    } else if (!ListUtil.isEmpty(data?.league)) {
                        mLeagueList?.addAll(data.league)
                        sportSearchLeagueAdapter?.setList(data.league)
                    }
                }
                // Because both lists were just cleared and at most one was refilled, at most one
                // of the first two branches can match; the else branch covers a result with
                // neither kind.
                if (!ListUtil.isEmpty(mList) && ListUtil.isEmpty(mLeagueList)) {//赛事搜索
                    mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.visibility = View.GONE
                    mView?.findViewById<SmartRefreshLayout>(R.id.srlSearch)?.visibility = View.VISIBLE
                    mView?.findViewById<SmartRefreshLayout>(R.id.srlLeagueSearch)?.visibility = View.GONE
                } else if (!ListUtil.isEmpty(mLeagueList) && ListUtil.isEmpty(mList)) {
                    mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.visibility = View.GONE
                    mView?.findViewById<SmartRefreshLayout>(R.id.srlSearch)?.visibility = View.GONE
                    mView?.findViewById<SmartRefreshLayout>(R.id.srlLeagueSearch)?.visibility = View.VISIBLE
                } else {//暂无结果
                    // Empty state 1 with the no-results text, shown in place of both refresh
                    // layouts.
                    mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.setEmpty(1)
                    mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.tvStateDes?.text = "没有找到相关赛事或联赛"
                    mView?.findViewById<SmartRefreshLayout>(R.id.srlSearch)?.visibility = View.GONE
                    mView?.findViewById<SmartRefreshLayout>(R.id.srlLeagueSearch)?.visibility = View.GONE
                    mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.visibility = View.VISIBLE
                }
            }

            // Ends both refreshes and any loading dialog, then shows the error message and sets
            // empty state 2 while hiding the card and league list.
            override fun onError(throwable: Throwable?) {
                mView.findViewById<SmartRefreshLayout>(R.id.srlSearch).finishRefresh()
                mView?.findViewById<SmartRefreshLayout>(R.id.srlLeagueSearch)?.finishRefresh()
                hideLoading()
                showToast(throwable?.message)
                mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.setEmpty(2)
                mView?.findViewById<CardView>(R.id.cardView)?.visibility = View.GONE
                mView?.findViewById<RecyclerView?>(R.id.recLeagueSearch)?.visibility = View.GONE
            }
        })
        ///h5 item 点击事件
        mAdapter?.setOnItemClickListener(object : XSingleItemClickListener() {
            override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // position comes from mAdapter, whose data is mList, so it indexes the list the
                // adapter is showing.
                val bean = mList?.get(position)
                val sportDetailBundleBean = SportDetailBundleBean().apply {
                    setMid(bean?.mid)
                    setSportId(bean?.csid)
                    this@SportSearchChildFragment.menuType?.apply {
                        setMenuType(this)
                        setMatchType(SportBetUtils.getMatchType(this))
                    }
                }

                (parentFragment as SportSearchFragment).startBrotherFragment(
                    SportPlayShowFragment.newInstance(
                        sportDetailBundleBean
                    )
                )
            }
        })
        ////empty view retry
        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.tvReload?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Retry from the empty view shows a loading indicator first; the observer's
                // hideLoading clears it on either outcome.
                showLoading()
                mPresenter?.getSearchList(
                    keyword,
                    UserCache.getSportUserBean().userId,
                    StringUtils.formatStringToInt(searchSportType)
                )
            }

        })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Fetches only when there is a keyword and neither list holds results, so returning to
        // this fragment keeps an existing result without a new request.
        if (!TextUtils.isEmpty(keyword) && ListUtil.isEmpty(mLeagueList) && ListUtil.isEmpty(mList)) {
            mPresenter?.getSearchList(keyword, UserCache.getSportUserBean().userId, StringUtils.formatStringToInt(searchSportType))
        }
    }

    companion object {
        /**
         * searchSportType must be non-null: the !! here throws before the fragment is created.
         */
        fun newInstance(keyword: String?, searchSportType: String?, menuType: Int): SportSearchChildFragment {
            val args = Bundle()
            args.putString("keyword", keyword)
            args.putString("searchSportType", searchSportType!!)
            args.putInt("menuType", menuType)
            val fragment = SportSearchChildFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Updates the keyword in the fragment and both adapters, then requests at once; the result
     * replaces the current lists through the observer.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        mAdapter?.setKeyword(keyword)
        sportSearchLeagueAdapter?.setKeyword(keyword)
        mPresenter?.getSearchList(this.keyword, UserCache.getSportUserBean().userId, StringUtils.formatStringToInt(searchSportType))
    }

    /**
     * Only stores the keyword and passes it to both adapters, so any fetch waits for
     * onSupportVisible, which requests only while both lists are still empty.
     */
    fun setKeywordNoRequest(keyword: String?) {
        this.keyword = keyword
        mAdapter?.setKeyword(keyword)
        sportSearchLeagueAdapter?.setKeyword(keyword)
    }
}
