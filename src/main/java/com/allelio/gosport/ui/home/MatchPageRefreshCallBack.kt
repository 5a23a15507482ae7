/*
 * Turns one page of matches into what the sport home list shows. onSuccess first stops the loading
 * and load-more indicators, then picks a path inside a main-thread coroutine by the current menu
 * type. Types 1, 3 and 4 rebuild grouped rows through dealWithMatchList and mMatchHashMap. Type 11
 * groups matches by tn right here. Any other type hands the raw page to showMatchPage. Both
 * grouped paths rewrite the fragment's sportMatchListData, sportTotalMatchList and mMatchHashMap,
 * so they replace whatever an earlier page left there.
 */
package com.allelio.gosport.ui.home

import com.scwang.smart.refresh.layout.SmartRefreshLayout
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
 * Success and error both stop the loading indicator and the pull-up load-more animation, so the
 * refresh layout is never left spinning whichever way the request ends.
 */
class MatchPageRefreshCallBack(private val fragment: OBSportFragment) :
    BaseSportCallBack<SportMatchPageBean>() {
    override fun onSuccess(t: SportMatchPageBean?) {
        // The indicators are stopped before t is checked, so a null page still ends the loading
        // state.
        fragment.hideLoading()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishLoadMore()
        //当data为空占位图
        if (ListUtil.isEmpty(fragment.sportHomeNormalAdapter?.data)) {
            //主页面占位图
            fragment.skeleton?.hide()
        }
        //刷新列表数据
        GlobalScope.launch(Dispatchers.Main) {
            // A null page leaves the current lists and map untouched, and nothing is redrawn.
            if (t == null) {
                return@launch
            }
            // Menu types 1, 3 and 4 share the grouped path. The running match timers are cancelled
            // before the lists are replaced, then restarted only for the new matches.
            if ((fragment.mCurrSportMenuBean?.menuType == 1) || (fragment.mCurrSportMenuBean?.menuType == 3) || (fragment.mCurrSportMenuBean?.menuType == 4)) {
                fragment.cancelTime()
                // The map is emptied before dealWithMatchList runs, so no group from a previous
                // page survives into the rows built below.
                fragment.mMatchHashMap?.clear()
                fragment.sportMatchListData?.clear()
                // When present, sportMatchListData and sportTotalMatchList both end up holding
                // exactly this page's t.data, in the order received.
                fragment.sportMatchListData?.addAll(t.data)
                fragment.sportTotalMatchList?.clear()
                fragment.sportTotalMatchList?.addAll(t.data)

                fragment.sportMatchListData?.forEach {
                    // Matches whose mmp is "0" get no timer started.
                    if (it.mmp != "0") {
                        it.startTime()
                    }
                    // This runs after the timer decision for every match, including those whose
                    // timer was skipped, so each match reaches dealWithMatchList.
                    fragment.dealWithMatchList(it)
                }
                val iterator = fragment.mMatchHashMap?.iterator()
                // The list is built fresh on every call, so the fragment receives the complete set
                // of groups for this page rather than an increment.
                val sportMatchParentList: ArrayList<SportMatchParentBean> = ArrayList()
                // Each map entry becomes one parent row titled by its key. Every entry holds at
                // least one match, so reading index 0 for tlev cannot go out of range.
                while (iterator!!.hasNext()) {
                    val next = iterator.next()
                    val parentBean =
                        SportMatchParentBean()
                    parentBean.title = next.key
                    parentBean.tlev = next.value[0].tlev
                    parentBean.matchListBeans = next.value
                    sportMatchParentList.add(parentBean)
                }
                withContext(Dispatchers.Main) {
                    fragment.showParentMatches(sportMatchParentList)
                }
            } else if (fragment.mCurrSportMenuBean?.menuType == 11) {
                // Menu 11 neither cancels nor starts match timers, but the lists and map are
                // replaced the same way as in the grouped path.
                fragment.mMatchHashMap?.clear()
                fragment.sportMatchListData?.clear()
                fragment.sportMatchListData?.addAll(t.data)
                fragment.sportTotalMatchList?.clear()
                fragment.sportTotalMatchList?.addAll(t.data)
                fragment.sportMatchListData?.forEach {
                    // This throws if mCurrSportMenuBean has become null since the branch check,
                    // because the `!!` forces the value.
                    it.menuType = fragment.mCurrSportMenuBean?.menuType!!
                    // A tn seen for the first time gets a new list. Later matches with that tn go
                    // into the list already in the map, so put stores the same list again.
                    val listMatchEntity: ArrayList<SportMatchListBean> =
                        fragment.mMatchHashMap?.get(it.tn) ?: ArrayList()
                    if (listMatchEntity.isEmpty()) {
                        listMatchEntity.add(it)
                    } else {
                        listMatchEntity.add(it)
                    }
                    // Matches with the same tn end up in one list in arrival order. For example,
                    // two matches with tn "A" and one with "B" give two groups of sizes 2 and 1.
                    fragment.mMatchHashMap?.put(it.tn, listMatchEntity)
                }
                val iterator = fragment.mMatchHashMap?.iterator()
                val sportMatchParentList: ArrayList<SportMatchParentBean> = ArrayList()
                while (iterator!!.hasNext()) {
                    val next = iterator.next()
                    val parentBean =
                        SportMatchParentBean()
                    parentBean.title = next.key
                    // Every group here was created by adding a match before the put, so index 0
                    // always exists.
                    parentBean.tlev = next.value[0].tlev
                    parentBean.matchListBeans = next.value
                    sportMatchParentList.add(parentBean)
                }
                withContext(Dispatchers.Main) {
                    fragment.showParentMatchesOfMenu11(sportMatchParentList)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // Other menu types get the whole page object rather than grouped rows, so none
                    // of the fragment's lists or the map are touched on this path.
                    fragment.showMatchPage(t)
                }
            }
        }

    }

    /**
     * The error path clears the same two indicators as onSuccess. The toast shows the throwable's
     * message, which may be null.
     */
    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
        fragment.mView?.findViewById<SmartRefreshLayout>(R.id.srlSport)?.finishLoadMore()
        fragment.showToast(throwable?.message)
    }
}
