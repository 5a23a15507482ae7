/*
 * Receives one page of match results for OBSportFragment, ends its loading and load-more states,
 * then rebuilds the fragment's lists in a main-thread coroutine, choosing a path by the current
 * menu type. Types 1, 3, 4 and 11 replace the page list, append it to the running total, group the
 * matches into a map and turn each entry into a titled parent item for a fragment method. Other
 * types hand the page over unchanged. Every success path ends the srlSport refresh, and onError
 * clears the same states and shows the message as a toast.
 */
package com.allelio.gosport.ui.home

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.bean.sport.SportMatchPageBean
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.library.utils.ListUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles one page of match results for OBSportFragment and rebuilds its list in a main-thread
 * coroutine.
 */
class MatchPageCallBack(private val fragment: OBSportFragment) : BaseSportCallBack<SportMatchPageBean>() {
    override fun onSuccess(t: SportMatchPageBean?) {
        fragment.hideLoading()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishLoadMore()
        // The skeleton is hidden only while the normal adapter still holds no data.
        if (ListUtil.isEmpty(fragment.sportHomeNormalAdapter?.data)) {
            fragment.skeleton?.hide()
        }
        // The lock covers only the launch call, which returns at once; the list work inside the
        // coroutine runs later, outside the lock.
        synchronized(OBSportFragment::class.java) {
            // List building runs on Dispatchers.Main, the thread the adapters read these lists
            // on, and each adapter or refresh-layout call also goes through withContext.
            GlobalScope.launch(Dispatchers.Main) {
                // A null page skips every branch, so on success with no page the refresh is never
                // finished.
                t?.let {
                    when (fragment.mCurrSportMenuBean?.menuType) {
                        1, 3, 4 -> {
                            // cancelTime runs before timers are started again for the new page's
                            // matches.
                            fragment.cancelTime()
                            fragment.mMatchHashMap?.clear()
                            fragment.sportMatchListData?.clear()
                            fragment.sportMatchListData?.addAll(it.data)
                            fragment.sendMsgMatch(it.data)
                            // The total list restarts on page 1 and grows after that: 20 matches
                            // on page 1, then 20 on page 2, gives 40.
                            if (fragment.pageNum == 1) {
                                fragment.sportTotalMatchList?.clear()
                            }
                            fragment.sportTotalMatchList?.addAll(it.data)

                            fragment.sportMatchListData?.forEach {
                                // Timers start only for matches whose mmp is not "0".
                                if (it.mmp != "0") {
                                    it.startTime()
                                }
                                // Only dealWithMatchList runs between clearing mMatchHashMap and
                                // reading it below, so it alone decides the groups for these
                                // types.
                                fragment.dealWithMatchList(it)
                            }
                            val iters = fragment.mMatchHashMap?.entries?.iterator()
                            val matchParentsList = arrayListOf<SportMatchParentBean>()
                            // mMatchHashMap must be non-null here, because a null map makes iters
                            // null and the !! throws.
                            while (iters?.hasNext()!!) {
                                val entry = iters.next() as Map.Entry<String, List<SportMatchListBean>>
                                val sportMatchParentBean = SportMatchParentBean()
                                sportMatchParentBean.title = entry.key
                                // Each group's tlev is taken from its first match, so an empty
                                // group list would throw here.
                                sportMatchParentBean.tlev = entry.value[0].tlev
                                sportMatchParentBean.matchListBeans = entry.value
                                matchParentsList.add(sportMatchParentBean)
                            }

                            withContext(Dispatchers.Main) {
                                updateMatchParentsUi(matchParentsList, it)
                            }
                        }
                        11 -> {
                            fragment.mMatchHashMap?.clear()
                            fragment.sportMatchListData?.clear()
                            fragment.sportMatchListData?.addAll(it.data)
                            fragment.sendMsgMatch(it.data)

                            if (fragment.pageNum == 1) {
                                fragment.sportTotalMatchList?.clear()
                                // Dropping the series adapter on page 1 leaves the fragment to
                                // build it again for the new list.
                                fragment.sportHomeSeriesAdapter = null
                            }
                            fragment.sportTotalMatchList?.addAll(it.data)

                            fragment.sportMatchListData?.forEach {
                                // The menu type is copied onto every match, and the !! requires
                                // mCurrSportMenuBean to be non-null.
                                it.menuType = fragment.mCurrSportMenuBean?.menuType!!
                                // Matches are grouped by tn in arrival order, so tn values A, B, A
                                // give A with the first and third matches and B with the second.
                                var matchListBeans = fragment.mMatchHashMap?.get(it.tn) as ArrayList<SportMatchListBean>?
                                if (matchListBeans == null) {
                                    matchListBeans = arrayListOf()
                                    matchListBeans.add(it)
                                } else {
                                    matchListBeans.add(it)
                                }
                                // The put is needed only when a new list was created; for an
                                // existing list it stores the same object again.
                                fragment.mMatchHashMap?.put(it.tn, matchListBeans)
                            }
                            val iters = fragment.mMatchHashMap?.entries?.iterator()
                            val matchParentsList = arrayListOf<SportMatchParentBean>()
                            while (iters?.hasNext()!!) {
                                val entry = iters.next() as Map.Entry<String, List<SportMatchListBean>>
                                val sportMatchParentBean = SportMatchParentBean()
                                sportMatchParentBean.title = entry.key
                                sportMatchParentBean.tlev = entry.value[0].tlev
                                sportMatchParentBean.matchListBeans = entry.value
                                matchParentsList.add(sportMatchParentBean)
                            }

                            withContext(Dispatchers.Main) {
                                updateMatchParentsForMenu11(matchParentsList, it)
                            }
                        }
                        else -> {
                            // Other menu types (champion) leave the grouping map unchanged and
                            // show the page as it came.
                            withContext(Dispatchers.Main) {
                                updateMatchPageUi(it)
                            }
                        }
                    }
                }
            }
        }
    }

    // Runs on the main thread after the grouped match list for menu types 1, 3 and 4 is built
    private fun updateMatchParentsUi(matchParentsList: ArrayList<SportMatchParentBean>, page: SportMatchPageBean): RefreshLayout? {
        // Each update helper hands the list to the fragment first, then ends the refresh,
        // returning null when the view or layout is missing.
        fragment.refreshMatchList(matchParentsList, page)
        return fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishRefresh()
    }

    // Runs on the main thread after the grouped match list for menu type 11 is built
    private fun updateMatchParentsForMenu11(matchParentsList: ArrayList<SportMatchParentBean>, page: SportMatchPageBean): RefreshLayout? {
        fragment.applyNewMatchList(matchParentsList, page)
        return fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishRefresh()
    }

    // Runs on the main thread for all other menu types
    private fun updateMatchPageUi(page: SportMatchPageBean): RefreshLayout? {
        fragment.applyChampionMatchList(page)
        return fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishRefresh()
    }

    /**
     * Both load-more and refresh are finished, since either may have started the failed request.
     */
    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
        if (ListUtil.isEmpty(fragment.sportHomeNormalAdapter?.data)) {
            fragment.skeleton?.hide()
        }
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishLoadMore()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishRefresh()
        // A throwable or message that is null is passed to showToast as null.
        fragment.showToast(throwable?.message)
    }
}
