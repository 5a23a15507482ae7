/*
 * Handles results of the home match list request for FBSportFragment, reading and writing the
 * fragment's adapters, page counter and menu state directly. Every result first ends the refresh
 * and load-more animations and hides loading. It also hides the skeleton while the normal adapter
 * has no data. A non-null result for a champion menu replaces or extends
 * FBSportChampionParentAdapter; any other result is folded into the normal adapter by dataReslove.
 * Both branches then raise pageNum and enable load-more only while more pages remain.
 */
package com.allelio.gosport.ui.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.adapter.fbsport.FBSportChampionParentAdapter
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.fbsport.FBHomeListBean
import com.allelio.gosport.ui.sport.fbsport.FBSportPlayShowFragment
import com.allelio.gosport.util.LiveDataBus
import com.allelio.library.clickListener.XSingleItemClickListener
import com.allelio.library.utils.ListUtil

/**
 * Result handler for the home match list; it pages the normal or champion list and pushes
 * refreshed odds into the fragment's rows.
 */
class FBSportHomeCallBack(val fragment: FBSportFragment) :
    BaseFBSportCallBack<FBHomeListBean>() {

    override fun onSuccess(t: FBHomeListBean?) {
        fragment.hideLoading()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishRefresh()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishLoadMore()
        // The emptiness check runs before the new result is applied, so the skeleton is hidden
        // only while no normal rows have been shown yet.
        if (ListUtil.isEmpty(fragment.mFBSportHomeNormalAdapter?.data)) {
            fragment.skeleton?.hide()
        }
        if (t != null) {
            // Menu types 1-4 use the normal match list; any other menu shows the champion list
            if (fragment.mCurrFBSportMenuBean?.menuType != 3
                && fragment.mCurrFBSportMenuBean?.menuType != 1
                && fragment.mCurrFBSportMenuBean?.menuType != 4
                && fragment.mCurrFBSportMenuBean?.menuType != 2
            ) {
                // Appending a later page to an existing champion adapter adds the new records to
                // its data and refreshes it.
                if (fragment.mFBSportChampionParentAdapter != null
                    && fragment.pageNum != 1
                ) {
                    fragment.mFBSportChampionParentAdapter?.data?.addAll(t.records)
                    // mView and revMatch must exist here, since both are read with !!. The refresh
                    // is skipped while the list is computing layout or scrolling; the appended
                    // records then sit in data without a notify from this call.
                    if (!fragment.mView!!.findViewById<RecyclerView>(R.id.revMatch)?.isComputingLayout!!
                        && fragment.mView!!.findViewById<RecyclerView>(R.id.revMatch)?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        fragment.mFBSportChampionParentAdapter?.notifyDataSetChanged()
                    }
                } else {
                    // Page 1, or a missing champion adapter, builds a new adapter from this page's
                    // records and installs it on revMatch with a fresh vertical
                    // LinearLayoutManager.
                    fragment.mFBSportChampionParentAdapter =
                        FBSportChampionParentAdapter(R.layout.item_fb_sport_champion_home, t.records)
                    fragment.mView?.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager =
                        LinearLayoutManager(
                            fragment._mActivity,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    fragment.mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter = fragment.mFBSportChampionParentAdapter

                    // The click handler reads t.records of the result that created the adapter,
                    // not the adapter's data, and assumes the grandparent fragment is a
                    // MainFragment.
                    fragment.mFBSportChampionParentAdapter?.setOnItemClickListener(object :
                        XSingleItemClickListener() {
                        override fun onSingleItemClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            (fragment.parentFragment?.parentFragment as MainFragment).startBrotherFragment(
                                FBSportPlayShowFragment.newInstance(
                                    t.records.get(position),
                                    fragment.type
                                )
                            )
                        }
                    })
                }
                // Example: pageTotal 3 with pageNum 1 moves pageNum to 2 and keeps load-more on;
                // pageTotal 3 with pageNum 3 turns load-more off and leaves pageNum at 3.
                if (t.pageTotal > fragment.pageNum) {
                    fragment.pageNum += 1
                    fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.setEnableLoadMore(true)
                } else {
                    fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.setEnableLoadMore(false)
                }
                // Returning here keeps a champion result away from the normal adapter and from the
                // odds push below.
                return
            }

            // The normal adapter gets fragment.type before dataReslove applies the result.
            fragment.mFBSportHomeNormalAdapter?.setMenuType(fragment.type)
            fragment.dataReslove(t)

            // On page 1 the normal adapter is attached when revMatch shows another adapter, such
            // as the champion one; otherwise the existing adapter is only notified.
            if (fragment.pageNum == 1) {
                if (fragment.view?.findViewById<RecyclerView>(R.id.revMatch)?.adapter != fragment.mFBSportHomeNormalAdapter)
                    fragment.mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter = fragment.mFBSportHomeNormalAdapter
                else
                    fragment.mFBSportHomeNormalAdapter?.notifyDataSetChanged()
            } else {
                // Later pages notify only while the list is idle and not computing layout, the
                // same guard as the champion branch.
                if (!fragment.mView!!.findViewById<RecyclerView>(R.id.revMatch)?.isComputingLayout!!
                    && fragment.mView!!.findViewById<RecyclerView>(R.id.revMatch)?.scrollState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    fragment.mFBSportHomeNormalAdapter?.notifyDataSetChanged()
                }
            }

            // Same paging rule as the champion branch: pageNum advances only while pages remain.
            if (t.pageTotal > fragment.pageNum) {
                fragment.pageNum += 1
                fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.setEnableLoadMore(true)
            } else {
                fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.setEnableLoadMore(false)
            }

            // Menu types 1 and 2 also push the refreshed odds to the rows listening on the bus.
            if (fragment.mCurrFBSportMenuBean?.menuType == 1 || fragment.mCurrFBSportMenuBean?.menuType == 2) {
                // The whole push is skipped while the list is computing layout or not idle, so
                // such a result sends no odds updates to observers.
                if (! fragment.mView!!.findViewById<RecyclerView>(R.id.revMatch)?.isComputingLayout!!
                    && fragment.mView?.findViewById<RecyclerView>(R.id.revMatch)?.scrollState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    // Push the refreshed options of the first two market groups to observers keyed by option id and type
                    for(i in 0 until t.records.size){
                        val mBetMarketGroup = t.records[i].mg
                        if (ListUtil.isNotEmpty(mBetMarketGroup)) {
                            // mgBean is the first group; it is pushed after the second group, so
                            // when both groups yield the same key, observers end with the first
                            // group's option.
                            val mgBean = mBetMarketGroup.get(0)
                            // A group is read only when it exists and its first market has two
                            // options.
                            if (mBetMarketGroup.size > 1
                                && ListUtil.isNotEmpty(mBetMarketGroup.get(1).mks)
                                && mBetMarketGroup.get(1).mks.get(0).op.size > 1
                            ) {
                                // Only the first market of the group and its first two options are
                                // pushed; any further options are ignored.
                                val mksBean = mBetMarketGroup.get(1).mks.get(0)
                                val mOpBean = mksBean.op.get(0)
                                val mOp2Bean = mksBean.op.get(1)
                                // Each option's id is overwritten with its market's id, so the bus
                                // key is the market id followed by the option's ty, e.g. market 57
                                // with ty 1 gives the key "571".
                                mOpBean.id = mksBean.id
                                mOp2Bean.id = mksBean.id
                                // Observers under that key receive the option object itself, with
                                // its id already changed.
                                LiveDataBus.get()
                                    .with(mOpBean.id.toString() + mOpBean.ty, FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean::class.java)
                                    .setValue(mOpBean)
                                LiveDataBus.get()
                                    .with(mOp2Bean.id.toString() + mOp2Bean.ty, FBHomeListBean.RecordsBean.MgBean.MksBean.OpBean::class.java)
                                    .setValue(mOp2Bean)
                            }
                            if (ListUtil.isNotEmpty(mgBean.mks) && mgBean.mks.get(0).op.size > 1) {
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
        }
    }

    /**
     * A failure leaves pageNum and the load-more setting unchanged; it resets only the loading
     * state, skeleton and refresh animations before showing the message.
     */
    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
        if (ListUtil.isEmpty(fragment.mFBSportHomeNormalAdapter?.data)) {
            fragment.skeleton?.hide()
        }
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishRefresh()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishLoadMore()

        fragment.showToast(throwable?.message)
    }
}
