package com.allelio.gosport.ui.home

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportHomeParentNewAdapter
import com.allelio.gosport.adapter.sport.SportHotMatchAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.SportDetailBundleBean
import com.allelio.gosport.bean.sport.SportHotMatchBean
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.bean.sport.SportScreenBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.sport.SportSeriesPopup
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.ui.sport.SportScreenFragment
import com.allelio.gosport.util.LogUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StatusBarUtil
import java.util.ArrayList
import java.util.LinkedHashMap

class OBSportFragment : BaseFragment<MainSportPresenter>() {

    companion object {
        private var TYPE_WIN_ALONE = 20 //独赢
        private var TYPE_HANDICAP = 19 //让球
        private var TYPE_SIZE = 18 //大小
    }

    interface OBClickListener {
        fun goToDetail(sportDetailBundleBean: SportDetailBundleBean)
    }

    internal var mCurrSportMenuBean:SportMenuBean ?= null
    private var mProHpsStrs: ArrayList<SportMatchListBean.TypeBean>? = null
    private var mSportProItems: ArrayList<SportMenuBean.SubListBean>? = null
    private var mCurrProIndex = 0

    private var mSportMenuList: ArrayList<SportMenuBean>? = null
    internal var sportMatchListData:ArrayList<SportMatchListBean> ?= null
    internal var sportTotalMatchList:ArrayList<SportMatchListBean> ?= null
    internal var mSportParentList: ArrayList<SportMatchParentBean>? = null
    internal var sportHomeNormalAdapter: SportHomeParentNewAdapter ?= null
    private var sportHotMatchAdapter:SportHotMatchAdapter ?= null
    private var mHotMatchHashMap: LinkedHashMap<String, List<SportHotMatchBean>> ?= null
    internal var mMatchHashMap: LinkedHashMap<String, List<SportMatchListBean>>? = null


    private var mSportScreenBeans: ArrayList<SportScreenBean> ?= null
    private var mSportScreenTournList: ArrayList<SportScreenBean.SportVOsBean.TournamentListBean> ?= null

    internal var sportSeriesPopup: SportSeriesPopup?=null

    internal var pageNum = 1
    private var pageSize = 20
    private var tid: String ?= null
    private var skeleton: SkeletonScreen ?= null
    internal val recycledViewPool = RecyclerView.RecycledViewPool()

    private fun initOBMenu(){
        val sportMenu = SportMenuBean()
        sportMenu.code = "SPORT"
        sportMenu.name = "体育赛事"
        sportMenu.menuId = "9"
        sportMenu.type = 0
        sportMenu.menuType = 2

        mCurrSportMenuBean = sportMenu

        mSportMenuList?.add(sportMenu)
    }


    override fun initView() {
        //设置标题栏高度
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(_mActivity)
        val titleBar: View = mView.findViewById(R.id.clSportTitle)
        // Title bar height is the status bar height plus 60dp, so content starts below the status
        // bar. For example, with a 24px status bar and a density of 3, this gives 24 + 180 =
        // 204px.
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight + DisplayMetricsUtil.dip2px(_mActivity, 60f))
        titleBar.layoutParams = params

        //开启Jwebsocket推送服务
        startJWebSClientService()
        bindService()
        doRegisterReceiver()
        initDataList()
        // initOBMenu must run after initDataList: it appends to mSportMenuList, and the safe call
        // would silently skip the add if the list were still null.
        initOBMenu()
        //添加盘口玩法
        mProHpsStrs = arrayListOf()
        mProHpsStrs?.add(SportMatchListBean.TypeBean("独赢",TYPE_WIN_ALONE))
        mProHpsStrs?.add(SportMatchListBean.TypeBean("让球",TYPE_HANDICAP))
        mProHpsStrs?.add(SportMatchListBean.TypeBean("大小",TYPE_SIZE))
        //禁用下拉刷新
        mView.findViewById<SmartRefreshLayout>(R.id.srlSport).setEnableRefresh(false)
        //禁用加载
        mView.findViewById<SmartRefreshLayout>(R.id.srlSport).setEnableLoadMore(false)

        mView.findViewById<SmartRefreshLayout>(R.id.srlSport).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The load-more request reads the current sub-menu by mCurrProIndex, so
                // mSportProItems must hold at least mCurrProIndex + 1 entries or get throws. The
                // !! on menuType relies on initOBMenu having set mCurrSportMenuBean, which it sets
                // to menuType 2.
                mPresenter.getSportMatchByPage(mSportProItems?.get(mCurrProIndex)?.menuId,1,mCurrSportMenuBean?.menuType!!,tid,UserCache.getSportUserBean()?.userId,pageNum,pageSize);
            }
        })
        setCallBack()

        mView.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager = LinearLayoutManager(_mActivity,LinearLayoutManager.VERTICAL, false)
        // The adapter receives the same mSportParentList instance built in initDataList, so
        // initDataList must run before this line or the adapter gets null.
        sportHomeNormalAdapter = SportHomeParentNewAdapter(R.layout.item_match_parent_new, mSportParentList, recycledViewPool,this)

        sportHomeNormalAdapter?.setOBClickListener(object : OBClickListener {
            override fun goToDetail(sportDetailBundleBean: SportDetailBundleBean) {
                goToObDetail(sportDetailBundleBean)
            }
        })

        // The shared recycledViewPool is also handed to the parent adapter, letting nested lists
        // reuse item views across rows.
        mView.findViewById<RecyclerView>(R.id.revMatch)?.setRecycledViewPool(recycledViewPool);
        mView.findViewById<RecyclerView>(R.id.revMatch)?.adapter = sportHomeNormalAdapter

        // The skeleton placeholder is shown only when no match rows exist yet, with three
        // placeholder rows over the real adapter.
        if(ListUtil.isEmpty(mSportParentList)){
            LogUtil.e("mSportParentList",mSportParentList?.size.toString() + "")
            skeleton = Skeleton.bind(mView.findViewById<RecyclerView>(R.id.revMatch))
                    .adapter(sportHomeNormalAdapter)
                    .shimmer(false)
                    .load(R.layout.item_sport_today_skeleton)
                    .count(3)
                    .show()
        }

        mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
               sportSeriesPopup?.show()
            }
        })

        mView?.findViewById<FrameLayout>(R.id.flFilter)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                // This cast assumes the fragment sits two levels under MainFragment; any other
                // nesting makes parentFragment?.parentFragment null or another type, and the
                // unchecked cast then throws.
                val sportMainFragment = parentFragment?.parentFragment as MainFragment
                // The tournament filter is passed as an empty string when tid is null, meaning no
                // filter is applied.
                val matchNewFragment = SportScreenFragment.newInstance(mCurrSportMenuBean?.menuType!!.toString(),mSportProItems?.get(mCurrProIndex)?.menuId.toString(),(tid ?: ""))
                sportMainFragment.startResultFragment(matchNewFragment)
            }
        })

        mView?.findViewById<FrameLayout>(R.id.flAll)?.setOnClickListener(object : XSingleClickListener(){

            override fun onSingleClick(v: View?) {
                mView?.findViewById<FrameLayout>(R.id.flAll)?.background = ResUtil.getDrawable(R.drawable.shape_65a354_r12)
                mView?.findViewById<TextView>(R.id.tvAll)?.setTextColor(ResUtil.getColor(R.color.color_white))
                mView?.findViewById<FrameLayout>(R.id.flFilter)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                mView?.findViewById<ImageView>(R.id.ivFilter)?.setImageResource(R.mipmap.icon_sport_filter_blue)

                // Pressing "all" clears the tournament filter and restarts paging from page 1
                // before reloading the list.
                tid = null
                pageNum = 1
                getSportList()

                //清除已经选中的筛选状态
                mSportScreenTournList?.forEachIndexed { index, tournamentListBean ->
                    tournamentListBean.selected = false
                    sportHotMatchAdapter?.notifyItemChanged(index)
                }

            }

        })

        mView?.findViewById<TextView>(R.id.tvSportReload)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                showLoading()
                // Reload calls the same login as autoLogin and differs only in the fourth
                // argument, "3" here against "2".
                mPresenter.platformLoginAction(UserCache.getPlayerInfoBean()?.playerName,"43","0","3","zh-CN",true)
            }
        })

        initListener()
    }

    fun autoLogin(){
        Log.d("登录检测", "ob autoLogin")
        mPresenter.platformLoginAction(UserCache.getPlayerInfoBean()?.playerName,"43","0","2","zh-CN",true)
    }

    /**
     * Each collection is created only when it is null, so a repeated initView keeps the data
     * already loaded instead of wiping it.
     */
    private fun initDataList(){
        if(mMatchHashMap == null){
            mMatchHashMap = LinkedHashMap()
        }

        if(mHotMatchHashMap == null){
            mHotMatchHashMap = LinkedHashMap()
        }

        if(mSportProItems == null){
            mSportProItems = arrayListOf()
        }

        if(mSportMenuList == null){
            mSportMenuList = arrayListOf()
        }

        if(sportMatchListData == null){
            sportMatchListData = arrayListOf()
        }

        if(sportTotalMatchList == null){
            sportTotalMatchList = arrayListOf()
        }

        if(mSportParentList == null){
            mSportParentList = arrayListOf()
        }

        if(mSportScreenTournList == null){
            mSportScreenTournList = arrayListOf()
        }

        if(mSportScreenBeans == null){
            mSportScreenBeans = arrayListOf()
        }



    }

}
