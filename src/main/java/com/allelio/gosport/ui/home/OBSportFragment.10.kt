package com.allelio.gosport.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonScreen
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportHomeParentNewAdapter
import com.allelio.gosport.adapter.sport.SportHotMatchAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.SportDetailBundleBean
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.bean.sport.SportMatchPageBean
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.bean.sport.SportScreenBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.util.LogUtil
import com.allelio.gosport.util.ResUtil

class OBSportFragment : BaseFragment<MainSportPresenter>() {

    private var sportHotMatchAdapter: SportHotMatchAdapter? = null
    private var mCurrProIndex = 0 //普通下层层投注项当前球种位置

    private var sportMatchListData: ArrayList<SportMatchListBean>? =
        null // 接口请求过来的赛事数据列表筛选后

    private var sportTotalMatchList: ArrayList<SportMatchListBean>? = null // 接口请求过来的赛事数据列表

    //普通数据
    private var mSportParentList: ArrayList<SportMatchParentBean>? = null

    private var mCurrSportMenuBean: SportMenuBean? = null
    private var mMatchHashMap: LinkedHashMap<String, MutableList<SportMatchListBean>>? = null

    // 体育菜单项
    private var mSportProItems: ArrayList<SportMenuBean.SubListBean>? = null
    private var mSportScreenTournList: ArrayList<SportScreenBean.SportVOsBean.TournamentListBean>? =
        null
    private var skeleton: SkeletonScreen? = null
    private var mHotSelectIndex: Int = -1
    var sportHomeNormalAdapter: SportHomeParentNewAdapter? = null
    private var tid: String? = null //赛事筛选tid
    var pageNum = 1 //第几页
    private var pageSize = 20
    val recycledViewPool = RecyclerView.RecycledViewPool()


    interface OBClickListener {
        fun goToDetail(sportDetailBundleBean: SportDetailBundleBean)
    }

    /**
     * 赛事筛选结果回调，按所选赛事重新加载
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        var tidBuilder = data?.getString("tidBuilder")
        // An empty or missing tidBuilder leaves the current filter and styling unchanged.
        if (!TextUtils.isEmpty(tidBuilder)){
            //设置主题
            mView?.findViewById<FrameLayout>(R.id.flAll)
                ?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
            mView?.findViewById<TextView>(R.id.tvAll)
                ?.setTextColor(ResUtil.getColor(R.color.color_65A354))
            mView?.findViewById<FrameLayout>(R.id.flFilter)
                ?.background = ResUtil.getDrawable(R.drawable.shape_6c7ba8_oval_43)
            mView?.findViewById<ImageView>(R.id.ivFilter)?.setImageResource(R.mipmap.icon_sport_filter_white)
            //执行接口请求
            pageNum = 1
            tid = tidBuilder
            mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.GONE
            showLoading()
            // mCurrSportMenuBean must already be set by setObList. Otherwise menuType!! throws.
            // mSportProItems must also hold mCurrProIndex, because get() throws on an out-of-range
            // index.
            mPresenter.getSportMatchByPage(
                mSportProItems?.get(mCurrProIndex)?.menuId,
                1,
                mCurrSportMenuBean?.menuType!!,
                tid,
                UserCache.getSportUserBean()?.userId,
                pageNum,
                pageSize
            )
            //联赛筛选
            if (mSportScreenTournList != null) {
                for (i in mSportScreenTournList!!.indices) {
                    // Substring match against the whole filter string: every tournament whose id
                    // appears anywhere in tid is marked selected, and mHotSelectIndex ends on the
                    // last such index. A null tid would throw here, but this block only runs after
                    // tid is set from a non-empty tidBuilder.
                    if (tid?.contains(mSportScreenTournList!![i].id)!!) {
                        mHotSelectIndex = i
                        mSportScreenTournList!![i].selected = true
                    } else {
                        mSportScreenTournList!![i].selected = false
                    }
                }
            }
            sportHotMatchAdapter?.notifyDataSetChanged()
        }
    }


    fun setObList(currSportMenuBean: SportMenuBean?, mPagbean: SportMatchPageBean?) {
        initDataList()
        if (currSportMenuBean != null)
            mCurrSportMenuBean = currSportMenuBean
        if (mPagbean != null) {
            val sportDataBeans = mPagbean.data
            if (sportDataBeans != null) {
                cancelTime()
                sportMatchListData?.addAll(sportDataBeans);
                sportTotalMatchList?.addAll(sportDataBeans);
                // Both lists are appended to, not replaced, so initDataList() must have created
                // them first. Otherwise the !! here throws on a null list.
                sendMsgMatch(sportMatchListData!!);
                sportMatchListData?.forEach { matchListBean ->
                    if (matchListBean.mmp != "0") {
                        matchListBean.startTime()
                    }
                    dealWithMatchList(matchListBean);
                }
                // LinkedHashMap keeps insertion order, so parent groups appear in the order their
                // first match was seen. Each group list is non-empty when created, which is what
                // makes value[0] safe for reading tlev.
                for ((key, value)in mMatchHashMap!!) {
                    val bean = SportMatchParentBean();
                    bean.title = key;
                    bean.tlev = value[0].tlev
                    bean.matchListBeans = value;
                    mSportParentList?.add(bean);
                }
                LogUtil.e("mSportParentList", mSportParentList?.size.toString() + "--")
                // The adapter and layout manager are created once, on the first page. Later calls
                // reuse the same mSportParentList instance, so notifyDataSetChanged() is enough to
                // show the new groups.
                if (sportHomeNormalAdapter == null) {
                    mView?.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager =
                        LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
                    sportHomeNormalAdapter =
                        SportHomeParentNewAdapter(R.layout.item_match_parent_new, mSportParentList,
                            recycledViewPool, this);
                    sportHomeNormalAdapter?.setOBClickListener(object :
                        OBSportFragment.OBClickListener {
                        override fun goToDetail(sportDetailBundleBean: SportDetailBundleBean) {
                            goToObDetail(sportDetailBundleBean);
                        }
                    })
                    mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter = sportHomeNormalAdapter
                } else {
                    sportHomeNormalAdapter?.notifyDataSetChanged();
                }
                // The skeleton is hidden only once data is present. A page whose data is null
                // keeps it showing.
                skeleton?.hide()
            }
        }

    }

}
