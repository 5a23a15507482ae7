/*
 * Adds a batch of parent match rows to mSportParentList and shows them in the match RecyclerView,
 * then updates pageNum and the load-more switch from the page value in list. Whether the rows
 * replace or extend the list depends on sportHomeSeriesAdapter being null, not on pageNum. So a
 * fresh list starts only when the adapter has been cleared before this call.
 */
package com.allelio.gosport.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportHomeParentNewAdapter
import com.allelio.gosport.bean.sport.SportDetailBundleBean
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.gosport.bean.sport.SportMatchPageBean
import com.allelio.library.utils.StringUtils

internal fun OBSportFragment.applyNewMatchList(newList: ArrayList<SportMatchParentBean>,list: SportMatchPageBean){
    if (sportHomeSeriesAdapter == null) {
        mSportParentList?.clear()
        mSportParentList?.addAll(newList)
        mView.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager = LinearLayoutManager(_mActivity, VERTICAL, false)
        // The adapter shares recycledViewPool and receives the fragment itself, and taps on a row
        // reach goToObDetail through the listener set next.
        sportHomeSeriesAdapter =
            SportHomeParentNewAdapter(R.layout.item_match_parent_new, mSportParentList, recycledViewPool, this)
        sportHomeSeriesAdapter?.setOBClickListener(
            object : OBSportFragment.OBClickListener {
                override fun goToDetail(sportDetailBundleBean: SportDetailBundleBean) {
                    goToObDetail(sportDetailBundleBean)
                }

            })
        mView.findViewById<RecyclerView>(R.id.revMatch)?.adapter = sportHomeSeriesAdapter
    } else {
        // When the refresh below is skipped, the rows are still added to the list but no change
        // notice is sent for them.
        mSportParentList?.addAll(newList)
        // Only refresh while the list is idle and not in a layout pass
        if (!mView.findViewById<RecyclerView>(R.id.revMatch)?.isComputingLayout!! && mView.findViewById<RecyclerView>(R.id.revMatch)?.scrollState == SCROLL_STATE_IDLE) {
            sportHomeSeriesAdapter?.notifyDataSetChanged()
        }
    }

    // pageNum advances only while the parsed page value exceeds it, and load-more is enabled only
    // in that case.
    if (StringUtils.formatStringToInt(list.page) > pageNum) {
        pageNum++
        mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.setEnableLoadMore(true)
    } else {
        mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.setEnableLoadMore(false)
    }
}
