/*
 * Shows a list of match records that was handed in as a serialized argument. No data is fetched
 * here, and the pull-refresh and load-more gestures are switched off. Tapping a row asks the
 * parent FBSportSearchFragment to open the play view for that record, so this fragment must be
 * hosted inside that parent. setKeyword passes the current search keyword on to the list adapters.
 * The only input is the list given to newInstance.
 */
package com.allelio.gosport.ui.sport.fbsport

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.SkeletonScreen
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.fbsport.FBSportSearchLeagueAdapter
import com.allelio.gosport.adapter.fbsport.FBSportSearchResultAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.fbsport.FBHomeListBean
import com.allelio.gosport.presenter.sport.FBSportSearchPresenter
import com.allelio.library.clickListener.XSingleItemClickListener
import com.allelio.library.fragmentation.SupportFragment

/**
 * 体育搜索
 */
class FBSportSearchChildFragment : BaseFragment<FBSportSearchPresenter>() {
    override fun getLayoutId(): Int = R.layout.fragment_sport_search_child


    override fun initPresenter() {
        mPresenter = FBSportSearchPresenter()
    }

    private var mAdapter: FBSportSearchResultAdapter? = null
    /**
     * This is the same list that was passed to the result adapter, so adapter positions index it
     * directly.
     */
    private var mMatchList: ArrayList<FBHomeListBean.RecordsBean>? = null

    private var keyword: String? = null

    private var menuType: Int? = null


    private var sportSearchLeagueSkeleton: SkeletonScreen? = null
    private var sportSearchLeagueAdapter: FBSportSearchLeagueAdapter? = null


    override fun initView() {
        // The unchecked cast yields null if arguments is null or "item" is absent, since the
        // result is cast to a nullable type.
        mMatchList = arguments?.getSerializable("item") as ArrayList<FBHomeListBean.RecordsBean>?
        mAdapter = FBSportSearchResultAdapter(R.layout.item_sport_search_child, mMatchList)
        // Stable ids have to be enabled before the adapter is attached at setAdapter below.
        // RecyclerView rejects this change once an adapter has observers.
        mAdapter?.setHasStableIds(true)
        mView?.findViewById<RecyclerView>(R.id.recSearch)?.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        // Tells RecyclerView that its own size does not depend on adapter content, so content
        // changes do not trigger a full relayout.
        mView?.findViewById<RecyclerView>(R.id.recSearch)?.setHasFixedSize(true)
        mView?.findViewById<RecyclerView>(R.id.recSearch)?.setAdapter(mAdapter)
        // Refresh and load-more are disabled because the list is fixed for the lifetime of this
        // fragment.
        mView!!.findViewById<SmartRefreshLayout>(R.id.srlSearch).setEnableRefresh(false)
        mView!!.findViewById<SmartRefreshLayout>(R.id.srlSearch).setEnableLoadMore(false)
        mView!!.findViewById<SmartRefreshLayout>(R.id.srlSearch).visibility = View.VISIBLE
        mView!!.findViewById<SmartRefreshLayout>(R.id.srlSearch).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

            }
        })
        mView!!.findViewById<SmartRefreshLayout>(R.id.srlLeagueSearch).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

            }
        })

        //搜索对应联赛

        if (mMatchList != null) {
            // The whole match list is wrapped as the single element of an outer list, so the
            // league adapter receives exactly one group.
            val mutableListLeague = mutableListOf<ArrayList<FBHomeListBean.RecordsBean>>()
            mutableListLeague.add(mMatchList!!)
            sportSearchLeagueAdapter?.setList(mutableListLeague)
        }

        mAdapter?.setOnItemClickListener(object : XSingleItemClickListener() {
            override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // menuType is never assigned in this class, so it falls back to 0.
                val integer: Int = menuType ?: 0

                // The position comes from the result adapter, which was built on mMatchList. The
                // cast throws if the parent is not FBSportSearchFragment.
                if (mMatchList!=null&&mMatchList!!.get(position)!=null){
                    (parentFragment as FBSportSearchFragment).startBrotherFragment(FBSportPlayShowFragment.newInstance(mMatchList!!.get(position), integer) as SupportFragment);
                }
            }
        })

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }


    /**
     * Safe to call before initView because both adapters are reached through ?. calls. However,
     * initView does not replay the stored keyword, so a keyword set that early never reaches the
     * adapters.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        mAdapter?.setKeyword(keyword)
        sportSearchLeagueAdapter?.setKeyword(keyword)
    }


    companion object {
        /**
         * A null list is allowed. The league step is then skipped and row taps are ignored by the
         * null check.
         */
        fun newInstance(mSportProItems: ArrayList<FBHomeListBean.RecordsBean>?): FBSportSearchChildFragment {
            val args = Bundle()
            args.putSerializable("item", mSportProItems)
            val fragment = FBSportSearchChildFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
