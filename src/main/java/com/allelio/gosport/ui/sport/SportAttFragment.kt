/*
 * Shows the user's followed matches in one RecyclerView, grouped into titled sections by
 * tournament name. initView reads the euid and type arguments, builds an adapter behind a
 * placeholder skeleton, registers its observers and then requests the list. Each list result
 * clears and rebuilds mMatchHashMap and mSportParentList, refreshes or creates the adapter, and
 * switches between the list and the empty view. Follow toggles arrive on the series_collect bus:
 * the bean is kept in mSeriesCollectBean and the presenter is asked to add or cancel it. On
 * success the flag is flipped, the list is fetched again and the new state is posted on a
 * per-match channel.
 */
package com.allelio.gosport.ui.sport

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportHomeParentNewAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.sport.SportAttPresenter
import com.allelio.gosport.util.LiveDataBus
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil
import kotlinx.android.synthetic.main.fragment_sport_att.view.*
import java.util.ArrayList
import java.util.LinkedHashMap

class SportAttFragment : BaseFragment<SportAttPresenter>() {
    private var sportHomeSeriesAdapter: SportHomeParentNewAdapter? = null
    /**
     * Only one of the two adapters is ever built for a fragment, chosen by type: the series
     * adapter for 11 and the normal adapter for 1, 3 and 4.
     */
    private var sportHomeNormalAdapter: SportHomeParentNewAdapter? = null
    private var euid: String? = null
    private var type = 0
    /**
     * sportMatchListData is the working copy that gets grouped; sportTotalMatchList only decides
     * whether the empty state is shown.
     */
    private var sportMatchListData: ArrayList<SportMatchListBean> = ArrayList()
    private var sportTotalMatchList: ArrayList<SportMatchListBean> = ArrayList()

    /**
     * Section rows handed to the adapter. This list is cleared and refilled in place, never
     * reassigned after initView, so it stays the same object that was passed to the adapter
     * constructor.
     */
    private var mSportParentList: ArrayList<SportMatchParentBean> = ArrayList()
    /**
     * Tournament name to its matches. Insertion order is kept, so sections appear in the order
     * each tournament is first met in the response.
     */
    private var mMatchHashMap: LinkedHashMap<String, List<SportMatchListBean>> =
        LinkedHashMap()

    var attSkeleton:SkeletonScreen?=null

    override fun initPresenter() {
        mPresenter = SportAttPresenter()
    }

    override fun getLayoutId(): Int = R.layout.fragment_sport_att
    override fun initView() {
        euid = arguments?.getString("euid")
        // Requires arguments to be set, as newInstance does; a missing bundle throws here.
        type = arguments!!.getInt("type", 0)
        // These fields are reset before any adapter is created, so each adapter gets the fresh
        // mSportParentList.
        mMatchHashMap = LinkedHashMap()
        sportMatchListData = ArrayList()
        sportTotalMatchList = ArrayList()
        mSportParentList = ArrayList()
        // The list can only be pulled to refresh; it never pages in more data.
        mView.srlAtt.setEnableRefresh(true)
        mView.srlAtt.setEnableLoadMore(false)
        // Types other than 11, 1, 3 and 4 get no adapter or skeleton here, and the success
        // callback then skips list building and only updates the empty state.
        when (type) {
            11 -> {
                mView.recAtt?.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)
                sportHomeSeriesAdapter = SportHomeParentNewAdapter(R.layout.item_match_parent_new, mSportParentList, recycledViewPool,this)
                mView.recAtt?.adapter = sportHomeSeriesAdapter
                // The skeleton shows four placeholder rows over the real adapter until the first
                // response hides it, whether it succeeds or fails.
                attSkeleton =  Skeleton.bind(mView.recAtt)
                    .adapter(
                        sportHomeSeriesAdapter
                    )
                    .shimmer(false)
                    .load(R.layout.item_sport_today_skeleton)
                    .count(4)
                    .show()

            }
            1, 3, 4 -> {
                mView.recAtt?.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)

                sportHomeNormalAdapter = SportHomeParentNewAdapter(R.layout.item_match_parent_new, mSportParentList, recycledViewPool,this)
                mView.recAtt?.adapter = sportHomeNormalAdapter
                attSkeleton = Skeleton.bind(mView.recAtt)
                    .adapter(sportHomeNormalAdapter)
                    .shimmer(false)
                    .load(R.layout.item_sport_today_skeleton)
                    .count(4)
                    .show()

            }
        }

        // The reload button in the empty view leaves the screen through back navigation rather
        // than retrying the request.
        mView?.xEmptyView?.tvReload?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                _mActivity.onBackPressed()
            }
        })

        // Scoped to the view lifecycle, so the observer is dropped when the view is destroyed.
        // showLoading here is paired with hideLoading in both likeStateData callbacks.
        LiveDataBus.get().with("series_collect", SportMatchListBean::class.java).observe(viewLifecycleOwner, Observer {
            showLoading()
            mSeriesCollectBean = it

            // The action code comes from the current state: a followed match (isMf true) sends 0
            // and an unfollowed one sends 1. The bean's flag is not changed until the call
            // succeeds.
            mPresenter.addOrCancelMatch(
                if (it?.isMf!!) 0 else 1,
                it.mid,
                UserCache.getSportUserBean()?.userId
            )
        })

        mPresenter?.likeStateData?.observe(this, object : BaseSportCallBack<String>() {
            override fun onSuccess(t: String?) {
                hideLoading()


                // Flips the stored bean's flag only after a successful response, so a bean sent
                // with isMf true is now false.
                mSeriesCollectBean?.apply {
                    this.isMf = !this.isMf!!
                }

                // Fetches the whole list again rather than patching the one entry; the new data
                // arrives through sportAttData.
                mPresenter?.getSportBetSlip(UserCache.getSportUserBean().userId, euid,type,1,"v2_h5_st")



                // Posts the new state on a channel named from the match id, for example mid 42
                // gives "att42".
                LiveDataBus.get().with("att" + mSeriesCollectBean?.mid).value = mSeriesCollectBean?.isMf
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        mPresenter?.sportAttData?.observe(this, object : BaseSportCallBack<List<SportMatchListBean>>() {
            override fun onSuccess(t: List<SportMatchListBean>?) {
                hideLoading()
                mView?.srlAtt?.finishRefresh()
                // The skeleton is hidden on every response, including an empty or null list.
                attSkeleton?.hide()
                t?.let {

                    when (type) {
                        1, 3, 4 -> {
                            // Each response replaces all earlier state, so the grouping never adds
                            // to the previous data.
                            mMatchHashMap.clear()
                            mSportParentList.clear()
                            sportMatchListData.clear()
                            sportMatchListData.addAll(t)

                            sportTotalMatchList.clear()
                            sportTotalMatchList.addAll(t)
                            sportMatchListData?.forEach {
                                // startTime is called on every match whose mmp is not the string
                                // "0"; the type 11 branch never makes this call.
                                if (it.mmp != "0") {
                                    it.startTime()
                                }


                                dealWithMatchList(it)
                            }

                            // Every group holds at least one match because a list is created only
                            // along with its first entry, so entry.value[0] cannot be out of
                            // range.
                            mMatchHashMap?.let {
                                var entries = it.entries.iterator()
                                while (entries?.hasNext()!!)
                                {
                                    val entry = entries.next()
                                    val parentBean = SportMatchParentBean()
                                    parentBean.title = entry.key
                                    parentBean.tlev = entry.value[0].tlev
                                    parentBean.matchListBeans = entry.value
                                    mSportParentList.add(parentBean)
                                }
                            }


                            // The adapter is only null here if initView did not create one, so
                            // this branch builds it and attaches it to the view.
                            if (null == sportHomeNormalAdapter) {

                                mView.recAtt?.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)
                                sportHomeNormalAdapter = SportHomeParentNewAdapter(R.layout.item_match_parent_new, mSportParentList, recycledViewPool,this@SportAttFragment)

                                mView.recAtt?.adapter = sportHomeNormalAdapter

                            } else {
                                // notifyDataSetChanged is called only when the RecyclerView is
                                // idle and not in a layout pass, because notifying during a layout
                                // pass throws IllegalStateException. Otherwise the refresh is
                                // posted to run after the current pass, as mSportParentList has already been rebuilt.
                                if (!mView.recAtt?.isComputingLayout!! && mView.recAtt?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                    sportHomeNormalAdapter?.notifyDataSetChanged()
                                } else {
                                    mView.recAtt?.post { sportHomeNormalAdapter?.notifyDataSetChanged() }
                                }
                            }

                        }
                        // Same rebuild as types 1, 3 and 4, but the grouping is written inline and
                        // no match timer is started.
                        11 -> {
                            mMatchHashMap.clear()
                            mSportParentList.clear()
                            sportMatchListData.clear()
                            sportMatchListData.addAll(t)

                            sportTotalMatchList.clear()
                            sportTotalMatchList.addAll(t)
                            sportMatchListData?.forEach { bean ->
                                bean.setMenuType(type)

                                // Example: matches with tn values A, B, A become two sections, A
                                // holding the first and third match and B holding the second.
                                var arrayList: ArrayList<SportMatchListBean>? =
                                    mMatchHashMap?.get(bean.tn) as ArrayList<SportMatchListBean>?

                                if (arrayList == null) {
                                    arrayList = ArrayList()
                                    arrayList.add(bean)
                                } else {
                                    arrayList.add(bean)
                                }

                                mMatchHashMap?.put(bean.tn, arrayList as MutableList<SportMatchListBean>)

                            }


                            mMatchHashMap?.let {
                                val iterator = it.entries.iterator()
                                while (iterator?.hasNext()!!)
                                {
                                    val entry = iterator.next()
                                    val parentBean = SportMatchParentBean()
                                    parentBean.title = entry.key

                                    parentBean.tlev = entry.value[0].tlev

                                    parentBean.matchListBeans = entry.value
                                    mSportParentList.add(parentBean)
                                }
                            }


                            if (null == sportHomeSeriesAdapter) {
                                mView.recAtt?.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)

                                sportHomeSeriesAdapter = SportHomeParentNewAdapter(R.layout.item_match_parent_new, mSportParentList, recycledViewPool,this@SportAttFragment)
                                mView.recAtt?.adapter = sportHomeSeriesAdapter
                            } else {
                                // Same guard as the normal list: adapter notification is posted
                                // while the list is scrolling or computing layout.
                                if (!mView.recAtt?.isComputingLayout!! && mView.recAtt?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                    sportHomeSeriesAdapter?.notifyDataSetChanged()
                                } else {
                                    mView.recAtt?.post { sportHomeSeriesAdapter?.notifyDataSetChanged() }
                                }
                            }
                        }

                    }
                    // The emptiness check uses the raw response, so a non-empty list always shows
                    // srlAtt even before any sections are built.
                    if (ListUtil.isEmpty(sportTotalMatchList)) {
                        mView?.xEmptyView?.setEmpty(1)
                        mView?.xEmptyView?.tvStateDes?.text="目前您没有关注任何比赛\n点击比赛卡片上的关注，不迷路"
                        mView?.xEmptyView?.tvReload?.text="去比赛列表"
                        mView?.srlAtt?.visibility = View.GONE
                    } else {
                        mView?.srlAtt?.visibility = View.VISIBLE
                        mView?.xEmptyView?.visibility = View.GONE
                    }
                }
            }

            // A failed request leaves the previous sections in place and shows error state 2 over
            // them; the pull-to-refresh is not finished here.
            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
                mView?.xEmptyView?.setEmpty(2)
                attSkeleton?.hide()
            }
        })
        mPresenter?.getSportBetSlip(UserCache.getSportUserBean().userId,euid,type,1,"v2_h5_st")
    }

    // Groups the match under its tournament name in mMatchHashMap.
    private fun dealWithMatchList(it: SportMatchListBean) {
        it.setMenuType(type)
        // The first match of a tournament starts a new list; later ones are appended to the list
        // already stored under that name.
        var arrayList: ArrayList<SportMatchListBean>? =
            mMatchHashMap?.get(it.tn) as ArrayList<SportMatchListBean>?

        if (arrayList == null) {
            arrayList = ArrayList()
            arrayList.add(it)
        } else {
            arrayList.add(it)
        }

        // Putting the list back under the same key keeps its original position, because a
        // LinkedHashMap keeps insertion order when a key is re-put.
        mMatchHashMap?.put(it.tn, arrayList as MutableList<SportMatchListBean>)

    }

    /**
     * Holds the bean from the latest follow toggle; the success callback flips and broadcasts this
     * one, so a second toggle that arrives before the first reply replaces it.
     */
    private var mSeriesCollectBean: SportMatchListBean? = null
    /**
     * A single pool passed to every adapter created here, so nested item views can be reused
     * across sections.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    companion object {
        fun newInstance(euid: String?, type: Int?): SportAttFragment {
            val args = Bundle()
            args.putString("euid", euid)
            // A null type throws here, so callers must always pass one; the type chosen picks the
            // adapter branch in initView.
            args.putInt("type", type!!)
            val fragment = SportAttFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
