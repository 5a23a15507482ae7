/*
 * Loads a page of champion matches into the fragment's two match lists and shows them in the
 * revMatch list. It creates the adapter on first use and only refreshes it afterwards.
 */
package com.allelio.gosport.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportChampionParentAdapter
import com.allelio.gosport.bean.sport.SportMatchPageBean

/**
 * 更新冠军赛
 */
fun OBSportFragment.updateChampionParentList(matchPage: SportMatchPageBean) {
   // Page 1 replaces both lists, and any later page appends to them, so loading page 2 after page
   // 1 leaves both pages' matches in the lists.
   if (pageNum == 1) {
       sportMatchListData?.clear()
       sportTotalMatchList?.clear()
       sportMatchListData?.addAll(matchPage.data)
       sportTotalMatchList?.addAll(matchPage.data)
   } else {
       sportMatchListData?.addAll(matchPage.data)
       sportTotalMatchList?.addAll(matchPage.data)
   }
    // The adapter holds sportMatchListData itself, so later calls only need notifyDataSetChanged.
    if(sportChampionParentAdapter == null) {
        sportChampionParentAdapter =
            SportChampionParentAdapter(R.layout.item_sport_champion_parent, sportMatchListData)
        mView?.findViewById<RecyclerView>(R.id.revMatch)?.setHasFixedSize(true)
        mView?.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager =
            LinearLayoutManager(this._mActivity, RecyclerView.VERTICAL, false)
        mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter = sportChampionParentAdapter
    }else{
        sportChampionParentAdapter?.notifyDataSetChanged()
    }
}
