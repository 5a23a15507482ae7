/*
 * Fills mSportParentList with series matches and shows them in revMatch through its own adapter.
 * That adapter is kept apart from the normal-list adapter, though both read the same list.
 */
package com.allelio.gosport.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportHomeParentNewAdapter
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.gosport.bean.sport.SportDetailBundleBean

/**
 * 更新串关列表
 */
fun <T : SportMatchParentBean> OBSportFragment.updateSeriesParentList(newList: ArrayList<T>) {
    mSportParentList?.clear()
    mSportParentList?.addAll(newList)
    // On the first call the adapter is built and attached. After that only notifyDataSetChanged
    // runs, since the list was refilled in place.
    if (sportHomeSeriesAdapter == null) {
        this.mView.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager =
            LinearLayoutManager(this._mActivity, RecyclerView.VERTICAL, false)
        sportHomeSeriesAdapter = SportHomeParentNewAdapter(
            R.layout.item_match_parent_new,
            mSportParentList,
            recycledViewPool, this
        )
        // Taps on a match go to goToObDetail with the tapped match's bundle.
        sportHomeSeriesAdapter?.setOBClickListener(object : OBSportFragment.OBClickListener{
            override fun goToDetail(sportDetailBundleBean: SportDetailBundleBean) {
                goToObDetail(sportDetailBundleBean)
            }

        })
        this.mView.findViewById<RecyclerView>(R.id.revMatch)?.adapter =
            sportHomeSeriesAdapter
    } else {
        sportHomeSeriesAdapter?.notifyDataSetChanged()
    }
}
