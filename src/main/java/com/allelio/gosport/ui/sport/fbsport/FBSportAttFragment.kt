/*
 * Shows the user's followed football matches as a list grouped by league, using a presenter for
 * loading and an adapter for display. initView reads the type argument and sets up the refresh
 * layout, the list, the adapter and a skeleton placeholder. It then observes the presenter's
 * sportAttData and asks for page 1 with the FB_COLLECTION array stored in MMKV. Each successful
 * response is filtered and grouped by dealWithMatchList into mMatchHashMap. That map is then
 * turned into mSportParentList, which the adapter shares, and the screen switches between the list
 * and the empty view.
 */
package com.allelio.gosport.ui.sport.fbsport

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.allelio.gosport.R
import com.allelio.gosport.adapter.fbsport.FBSportHomeParentNewAdapter
import com.allelio.gosport.adapter.fbsport.FBSportMatchParentBean
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.fbsport.FBHomeListBean
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.presenter.sport.FBSportAttPresenter
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil

class FBSportAttFragment :BaseFragment<FBSportAttPresenter>(){
    //所有关注的比赛数据
    private var sportMatchListData = arrayListOf<FBHomeListBean.RecordsBean>()
    /**
     * Holds the same filtered records as sportMatchListData, and it is read only to choose between
     * the empty view and the list.
     */
    private var sportTotalMatchList = arrayListOf<FBHomeListBean.RecordsBean>()
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    private var sportHomeNormalAdapter : FBSportHomeParentNewAdapter? = null

    private var mSportParentList = arrayListOf<FBSportMatchParentBean>()
    /**
     * Keys are each record's lg.na, and LinkedHashMap keeps the groups in the order their first
     * record arrived; onSuccess turns each entry into one FBSportMatchParentBean.
     */
    private var mMatchHashMap = LinkedHashMap<String,List<FBHomeListBean.RecordsBean>>()
    private var type :Int = 0

    companion object{
        /**
         * type is unboxed with !!, so passing null throws. The value is stored in the arguments
         * bundle under "type" so that initView can read it back.
         */
        fun newInstance(type :Int?): FBSportAttFragment {
            val args = Bundle()
            args.putInt("type",type!!)
            val fragment = FBSportAttFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var attSkeleton :SkeletonScreen ? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_sport_att
    }

    override fun initPresenter() {
        mPresenter = FBSportAttPresenter()
    }

    override fun initView() {
        // type must be set here before any response arrives, because dealWithMatchList copies it
        // into every record's menuType.
        type = arguments?.getInt("type",0)!!
        mMatchHashMap = LinkedHashMap()
        sportMatchListData = arrayListOf()
        sportTotalMatchList = arrayListOf()
        mSportParentList = arrayListOf()

        mView.findViewById<SmartRefreshLayout>(R.id.srlAtt).setEnableRefresh(true) //是否启用下拉刷新功能
        mView.findViewById<SmartRefreshLayout>(R.id.srlAtt).setEnableLoadMore(false)
        mView.findViewById<RecyclerView>(R.id.recAtt)?.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        // The adapter holds mSportParentList itself, so later updates change that same list in
        // place instead of replacing it.
        sportHomeNormalAdapter = FBSportHomeParentNewAdapter(R.layout.item_match_parent_new,mSportParentList,recycledViewPool,this)
        mView.findViewById<RecyclerView>(R.id.recAtt)?.adapter = sportHomeNormalAdapter

        // The skeleton shows four placeholder rows over the list until the first success or error
        // hides it.
        attSkeleton = Skeleton.bind(mView.findViewById<RecyclerView>(R.id.recAtt))
            .adapter(sportHomeNormalAdapter)
            .shimmer(false)
            .load(R.layout.item_sport_today_skeleton)
            .count(4)
            .show()
        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.apply {
            tvReload?.setOnClickListener(object :XSingleClickListener(){
                override fun onSingleClick(v: View) {
                    // In the empty state this button is labelled to go to the match list, and it
                    // gets there by leaving this fragment with a back press.
                    _mActivity.onBackPressed()
                }
            })
        }


        // A series_collect event shows the loading state and reloads the list here.
        LiveDataBus.get().with("series_collect",SportMatchListBean::class.java).observe(viewLifecycleOwner, Observer<SportMatchListBean>{
            showLoading()
            mPresenter?.getLikeListRefresh(1,type,MMKVUtil.getArray("FB_COLLECTION", 0))
        })

        // The observer is registered before the first request below, so that the first response is
        // not missed.
        mPresenter?.sportAttData?.observe(this, object : BaseFBSportCallBack<FBHomeListBean>(){
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(bean: FBHomeListBean?) {
                hideLoading()
                mView?.findViewById<SmartRefreshLayout>(R.id.srlAtt)?.finishRefresh()
                attSkeleton?.hide()
                // Records whose ms is 0 are dropped first. If records is null, the let block below
                // is skipped and the list and empty view stay as they were.
                bean?.records = bean?.records?.filter {
                    it.ms !=0
                }
                bean?.records?.let {
                    // All three collections are cleared first, so a refresh replaces the previous
                    // result instead of adding to it.
                    mMatchHashMap.clear()
                    sportMatchListData.clear()
                    sportMatchListData.addAll(it)
                    sportTotalMatchList.clear()
                    sportTotalMatchList.addAll(it)
                    sportMatchListData.forEach { bean->
                        val mc: FBHomeListBean.RecordsBean.McBean = bean.mc
                        // startTime is called only for records whose mc.isR is true, and always
                        // before the record is grouped.
                        if (mc.isR) {
                            bean.startTime()
                        }
                        dealWithMatchList(bean)
                    }

                    //按联赛名称生成分组列表
                    mSportParentList.clear()
                    mMatchHashMap.forEach { (title, data) ->
                        val sportMatchParentBean = FBSportMatchParentBean()
                        sportMatchParentBean.title = title
                        sportMatchParentBean.matchListBeans = data
                        mSportParentList.add(sportMatchParentBean)
                    }
                    // notifyDataSetChanged is posted to run later while a layout pass is running
                    // or the list is scrolling, so the adapter is always told about the new
                    // groups.
                    if(!mView.findViewById<RecyclerView>(R.id.recAtt)?.isComputingLayout!!){
                        if(mView.findViewById<RecyclerView>(R.id.recAtt)?.scrollState == RecyclerView.SCROLL_STATE_IDLE){
                            sportHomeNormalAdapter?.notifyDataSetChanged()
                        } else {
                            mView.findViewById<RecyclerView>(R.id.recAtt)?.post { sportHomeNormalAdapter?.notifyDataSetChanged() }
                        }
                    } else {
                        mView.findViewById<RecyclerView>(R.id.recAtt)?.post { sportHomeNormalAdapter?.notifyDataSetChanged() }
                    }

                    // This check uses the filtered list, so a response in which every record had
                    // ms equal to 0 also shows the empty view.
                    if(ListUtil.isEmpty(sportTotalMatchList)){
                        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.setEmpty(1)
                        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.tvStateDes?.setText("目前您没有关注任何比赛\n点击比赛卡片上的关注，不迷路")
                        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.tvReload?.setText("去比赛列表")
                        mView?.findViewById<SmartRefreshLayout>(R.id.srlAtt)?.visibility = View.GONE
                    }else{
                        mView?.findViewById<SmartRefreshLayout>(R.id.srlAtt)?.visibility = View.VISIBLE
                        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.visibility = View.GONE
                    }
                }
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                showToast(e?.message)
                // Errors set state 2 on the empty view, while an empty result sets state 1.
                mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.setEmpty(2)
                attSkeleton?.hide()
            }
        })
        showLoading()
        // The same stored FB_COLLECTION array is sent on the first load and on each series_collect
        // reload, and both requests ask for page 1.
        val arrayType = MMKVUtil.getArray("FB_COLLECTION", 0)
        mPresenter.getLikeListRefresh(1,type,arrayType)
    }

    private fun dealWithMatchList(it: FBHomeListBean.RecordsBean) {
        it.menuType = type
        // The cast works because this method only ever stores ArrayLists in the map. For example,
        // records with lg.na A, B, A give group A with the first and third records and group B
        // with the second, with A listed first.
        var list = mMatchHashMap[it.lg.na] as ArrayList<FBHomeListBean.RecordsBean>?
        if(list == null){
            list = arrayListOf()
            list.add(it)
        }else{
            list.add(it)
        }
        mMatchHashMap.put(it.lg.na,list)
    }
}
