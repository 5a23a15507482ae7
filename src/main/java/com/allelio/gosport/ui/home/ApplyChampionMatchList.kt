/*
 * Merges one page of champion matches into the fragment's lists and the match RecyclerView, then
 * decides whether load-more stays on. On the first page both lists are refilled and the adapter is
 * dropped, so a fresh SportChampionParentAdapter is built and attached. Later pages are appended
 * and the existing adapter is refreshed. pageNum picks the path and is advanced at the end.
 */
package com.allelio.gosport.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportChampionParentAdapter
import com.allelio.gosport.bean.sport.SportMatchPageBean
import com.allelio.library.utils.StringUtils

internal fun OBSportFragment.applyChampionMatchList(list: SportMatchPageBean) {
    if (pageNum == 1) {
        sportMatchListData?.clear()
        sportTotalMatchList?.clear()
        sportMatchListData?.addAll(list.data)
        sportTotalMatchList?.addAll(list.data)
        // Nulling the adapter sends control to the else branch below, which builds and attaches a
        // new one.
        sportChampionParentAdapter = null
    } else {
        sportMatchListData?.addAll(list.data)
        sportTotalMatchList?.addAll(list.data)
    }

    // A refresh requested during a layout pass is posted to run once the pass is over.
    if (sportChampionParentAdapter != null && pageNum != 1) {
        // Refresh now, or after the current layout pass if one is running
        val revMatch = mView?.findViewById<RecyclerView>(R.id.revMatch)
        if (revMatch?.isComputingLayout == true) {
            revMatch.post { sportChampionParentAdapter?.notifyDataSetChanged() }
        } else {
            sportChampionParentAdapter?.notifyDataSetChanged()
        }
    } else {
        sportChampionParentAdapter = SportChampionParentAdapter(
            R.layout.item_sport_champion_parent, sportMatchListData
        )
        mView?.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager = LinearLayoutManager(_mActivity, VERTICAL, false)
        mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter = sportChampionParentAdapter
    }

    // Example: list.page "3" with pageNum 1 moves pageNum to 2 and keeps load-more on, and at
    // pageNum 3 load-more is turned off.
    if (StringUtils.formatStringToInt(list.page) > pageNum) {
        pageNum++
        mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.setEnableLoadMore(true)
    } else {
        mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.setEnableLoadMore(false)
    }
}
