/*
 * Puts one page of grouped match rows into the sport list and updates the fragment's paging state.
 * On the first page, or when no adapter exists, the adapter is rebuilt around mSportParentList.
 * Later pages add to that list and notify the existing adapter. pageNum then advances only while
 * t.page says more pages remain, and the refresh layout's load-more switch follows the same test.
 */
package com.allelio.gosport.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportHomeParentNewAdapter
import com.allelio.gosport.bean.sport.SportDetailBundleBean
import com.allelio.gosport.bean.sport.SportMatchPageBean
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.library.utils.StringUtils

/**
 * On the first page, or when no adapter exists yet, the list is replaced and a new adapter is
 * attached. Later pages are appended to the existing list.
 */
internal fun OBSportFragment.refreshMatchList(
    it: ArrayList<SportMatchParentBean>, t: SportMatchPageBean
): RefreshLayout? {
    if (sportHomeNormalAdapter == null || pageNum == 1) {
        mSportParentList?.clear()
        mSportParentList?.addAll(it)
        // The adapter is given the mSportParentList instance itself, so rows appended later on the
        // else branch appear after notifyDataSetChanged without a new adapter.
        sportHomeNormalAdapter = SportHomeParentNewAdapter(
            R.layout.item_match_parent_new, mSportParentList, recycledViewPool, this
        )
        // Row taps that lead to a match detail are passed on to goToObDetail.
        sportHomeNormalAdapter?.setOBClickListener(object : OBSportFragment.OBClickListener {
            override fun goToDetail(sportDetailBundleBean: SportDetailBundleBean) {
                goToObDetail(sportDetailBundleBean)
            }
        })

        mView?.findViewById<RecyclerView>(R.id.revMatch)
            ?.layoutManager = LinearLayoutManager(_mActivity)
        mView?.findViewById<RecyclerView>(R.id.revMatch)
            ?.adapter = sportHomeNormalAdapter
    } else {
        // Rows are added as given; nothing checks for rows already in the list.
        mSportParentList?.addAll(it)
        // The `!!` throws if the RecyclerView is absent on this branch. When a layout pass is in
        // progress, the notify is posted to run after it because notifying then is invalid.
        if (mView.findViewById<RecyclerView>(R.id.revMatch)?.isComputingLayout!!) {
            // Re-entrant invocation during layout is invalid; notify once the layout pass ends
            mView.findViewById<RecyclerView>(R.id.revMatch)?.post { sportHomeNormalAdapter?.notifyDataSetChanged() }
        } else {
            // The appended rows are notified even while the list is scrolling.
            sportHomeNormalAdapter?.notifyDataSetChanged()
        }
    }


    // t.page is the total page count. For example, with t.page 3 and pageNum 1, pageNum becomes 2
    // and load-more stays enabled. Once pageNum reaches 3, load-more is turned off.
    if (StringUtils.formatStringToInt(t.page) > pageNum) {
        // Because pageNum moves past 1 here, the next call takes the append branch.
        pageNum++
        return mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.setEnableLoadMore(true)
    } else {
        // The result of setEnableLoadMore is returned, or null when mView or the refresh layout is
        // missing.
        return mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.setEnableLoadMore(false)
    }
}
