/*
 * Receives a match list result and fills the fragment's revMatch list. On every reply it stops the
 * refresh and load-more indicators. On success it builds a new adapter from the records and
 * attaches a click listener that holds the same data. On error it shows the message as a toast.
 */
package com.allelio.gosport.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.adapter.fbsport.FBSportChampionParentAdapter
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.fbsport.FBHomeListBean

/**
 * Shows a match list result of FBSportFragment as one row per match; tapping a row opens its detail.
 */
class FBSportMatchCallBack(val fragment: FBSportFragment) :
    BaseFBSportCallBack<FBHomeListBean>() {

    override fun onSuccess(t: FBHomeListBean?) {
        fragment.hideLoading()
        // Both the refresh and the load-more indicators are finished whichever one started the
        // request, so neither keeps spinning.
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishRefresh()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishLoadMore()
        fragment.skeleton?.hide()
        // A null result ends loading but leaves the previous adapter and rows in place.
        if (t == null) {
            return
        }
        // A new adapter is built on every success, so a later page replaces the shown rows instead
        // of adding to them.
        fragment.mFBSportChampionParentAdapter =
            FBSportChampionParentAdapter(R.layout.item_fb_sport_champion_home, t.records)
        fragment.mView?.findViewById<RecyclerView>(R.id.revMatch)?.apply {
            layoutManager = LinearLayoutManager(fragment._mActivity, LinearLayoutManager.VERTICAL, false)
            adapter = fragment.mFBSportChampionParentAdapter
        }
        // The listener gets this same t, so a tapped position maps to the record that was drawn.
        fragment.mFBSportChampionParentAdapter?.setOnItemClickListener(FBSportMatchItemClickListener(t, this))
    }

    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishRefresh()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishLoadMore()
        // A null throwable gives a null message to showToast.
        fragment.showToast(throwable?.message)
    }
}
