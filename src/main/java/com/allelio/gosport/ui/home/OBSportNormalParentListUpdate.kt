/*
 * Replaces the contents of mSportParentList with a new list of normal matches and shows it in
 * revMatch. The SportHomeParentNewAdapter it uses shares the fragment's recycled view pool.
 */
package com.allelio.gosport.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportHomeParentNewAdapter
import com.allelio.gosport.bean.sport.SportMatchParentBean

/**
 * 更新普通赛事列表
 */
fun <T : SportMatchParentBean> OBSportFragment.updateNormalParentList(newList: ArrayList<T>) {
    // The same list object is cleared and refilled rather than replaced, because the adapter was
    // built with this list.
    mSportParentList?.clear()
    mSportParentList?.addAll(newList)
    // The layout manager and adapter are set up once, and later calls only notify.
    if (sportHomeNormalAdapter == null) {
        this.mView.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager =
            LinearLayoutManager(this._mActivity, RecyclerView.VERTICAL, false)
        sportHomeNormalAdapter = SportHomeParentNewAdapter(
            R.layout.item_match_parent_new,
            mSportParentList,
            recycledViewPool, this
        )
        this.mView.findViewById<RecyclerView>(R.id.revMatch)?.adapter =
            sportHomeNormalAdapter
        this.mView.findViewById<RecyclerView>(R.id.revMatch)?.isNestedScrollingEnabled = false
    }else{
        sportHomeNormalAdapter?.notifyDataSetChanged()
    }
}
