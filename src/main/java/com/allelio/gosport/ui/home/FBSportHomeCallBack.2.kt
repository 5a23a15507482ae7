package com.allelio.gosport.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.adapter.fbsport.FBSportChampionParentAdapter
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.fbsport.FBHomeListBean
import com.allelio.gosport.util.LiveDataBus
import com.allelio.library.utils.ListUtil

/**
 * Result handler for the home match list; it updates the champion list or pushes refreshed odds
 * into the fragment's views.
 */
class FBSportHomeCallBack(fragment: FBSportFragment) :
    BaseFBSportCallBack<FBHomeListBean>() {
    private val fragment: FBSportFragment = fragment;
    override fun onSuccess(t: FBHomeListBean?) {
        fragment.hideLoading()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishRefresh()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishLoadMore()
        // The skeleton is hidden only while the normal adapter has no rows, so it stops covering
        // the first load but is left alone on later refreshes.
        if(ListUtil.isEmpty(fragment.mFBSportHomeNormalAdapter?.data)){
            fragment.getSkeleton()?.hide()
        }

        if(t==null){
            return
        }else if(fragment.mCurrFBSportMenuBean!=null&&fragment.mCurrFBSportMenuBean?.menuType ==7){
            // The first champion result creates the adapter, layout manager and click listener;
            // later results only notify, so the adapter keeps the records list from that first
            // call.
            if (fragment.mFBSportChampionParentAdapter == null) {
                fragment.mFBSportChampionParentAdapter = FBSportChampionParentAdapter(
                    R.layout.item_fb_sport_champion_home,
                    t.records
                )
                fragment.mView?.findViewById<RecyclerView>(R.id.revMatch)?.apply {
                    layoutManager = LinearLayoutManager(fragment._mActivity, LinearLayoutManager.VERTICAL, false)
                }
                fragment.mView?.findViewById<RecyclerView>(R.id.revMatch)?.apply {
                    adapter = fragment.mFBSportChampionParentAdapter
                }
                fragment.mFBSportChampionParentAdapter?.setOnItemClickListener(
                    FBSportChampionClickListener(
                        t,
                        this
                    )
                )
            } else {
                // A notify during layout or scrolling can make RecyclerView throw or jump, so a
                // refresh arriving then is dropped rather than queued.
                if (!fragment.mView!!.findViewById<RecyclerView>(R.id.revMatch)?.isComputingLayout!!
                    && fragment.mView!!.findViewById<RecyclerView>(R.id.revMatch)?.scrollState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    fragment.mFBSportChampionParentAdapter?.notifyDataSetChanged()
                }
            }
        }else if(fragment.mCurrFBSportMenuBean?.menuType == 1 || fragment.mCurrFBSportMenuBean?.menuType == 2
        ){
            if (! fragment.mView!!.findViewById<RecyclerView>(R.id.revMatch)?.isComputingLayout!!
                && fragment.mView?.findViewById<RecyclerView>(R.id.revMatch)?.scrollState == RecyclerView.SCROLL_STATE_IDLE
            ) {
                // Push the refreshed options of the first two market groups to observers keyed by option id and type
                for(i in 0 until t.records.size){
                    val mBetMarketGroup = t.records[i].mg
                    if (ListUtil.isNotEmpty(mBetMarketGroup)) {
                        val mgBean = mBetMarketGroup.get(0)
                        // The second group is read only when it exists; the first group is always
                        // pushed for a non-empty mg.
                        if (mBetMarketGroup.size > 1) {
                            val mksBean = mBetMarketGroup.get(1).mks.get(0)
                            val mOpBean = mksBean.op.get(0)
                            val mOp2Bean = mksBean.op.get(1)
                            // Options take their market id so that the bus key, id followed by
                            // type, matches the key the list rows listen on.
                            mOpBean.id = mksBean.id
                            mOp2Bean.id = mksBean.id
                            LiveDataBus.get()
                                .with(mOpBean.id.toString() + mOpBean.ty, FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean::class.java)
                                .setValue(mOpBean)
                            LiveDataBus.get()
                                .with(mOp2Bean.id.toString() + mOp2Bean.ty, FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean::class.java)
                                .setValue(mOp2Bean)
                        }
                        val mksBean = mgBean.mks.get(0)
                        val mOpBean = mksBean.op.get(0)
                        val mOp2Bean = mksBean.op.get(1)
                        mOpBean.id = mksBean.id
                        mOp2Bean.id = mksBean.id
                        LiveDataBus.get()
                            .with(mOpBean.id.toString() + mOpBean.ty, FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean::class.java)
                            .setValue(mOpBean)
                        LiveDataBus.get()
                            .with(mOp2Bean.id.toString() + mOp2Bean.ty, FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean::class.java)
                            .setValue(mOp2Bean)
                    }
                }
            }
        }
    }

    /**
     * Clears loading and refresh state as success does, so a failed load never leaves the
     * pull-to-refresh spinner running.
     */
    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
        if(ListUtil.isEmpty(fragment.mFBSportHomeNormalAdapter?.data)){
            fragment.getSkeleton()?.hide()
        }
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishRefresh()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishLoadMore()
        fragment.showToast(throwable?.message)
    }
}
