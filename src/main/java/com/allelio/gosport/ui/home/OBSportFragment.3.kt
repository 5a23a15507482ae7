package com.allelio.gosport.ui.home

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.SkeletonScreen
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportHomeParentNewAdapter
import com.allelio.gosport.adapter.sport.SportHomeProAdapter
import com.allelio.gosport.adapter.sport.SportHotMatchAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.SportDetailBundleBean
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.bean.sport.SportScreenBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil

class OBSportFragment : BaseFragment<MainSportPresenter>() {

    private var mSportProItems: ArrayList<SportMenuBean.SubListBean>? = null
    private var mSportMenuArList: ArrayList<SportMenuBean>? = null
    private var mSportMenuList: ArrayList<SportMenuBean>? = null
    internal var mSportParentList: ArrayList<SportMatchParentBean>? = null
    private var mSportHomeProAdapter: SportHomeProAdapter? = null
    private var sportHotMatchAdapter: SportHotMatchAdapter? = null
    private var mSportScreenBeans: ArrayList<SportScreenBean>? = null
    private var mSportScreenTournList: ArrayList<SportScreenBean.SportVOsBean.TournamentListBean>? =
        null
    private var tid: String? = null
    private var mHotSelectIndex = -1
    internal var pageNum: Int = 1
    private var pageSize: Int = 20
    internal var mCurrSportMenuBean: SportMenuBean? = null
    private var mCurrProIndex = 0
    private var skeleton: SkeletonScreen? = null
    internal var sportHomeNormalAdapter: SportHomeParentNewAdapter? = null
    val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    private fun initOBMenu() {
        val rg = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)
        val oldChildCount = rg?.childCount
        // Menu data passed in takes priority; otherwise the last list cached under
        // Constants.OB_MENU is used.
        if (ListUtil.isNotEmpty(mSportMenuArList)) {
            mSportMenuList = mSportMenuArList
        } else {
            mSportMenuList = MMKVUtil.getArray(Constants.OB_MENU, SportMenuBean())
        }
        mSportMenuList?.forEachIndexed { index, sportMenuBean ->
            if (ListUtil.isNotEmpty(sportMenuBean.subList)) {
                // Only menu types whose subList is non-empty reach here, and only while index is
                // below the child count read before the loop, so extra menu entries beyond the
                // existing tab views are skipped rather than creating new views.
                if (oldChildCount!! > index) {
                    // Each menuType maps to a fixed child slot of rgMatchType: 3 to slot 0, 1 to
                    // slot 1, 4 to slot 2, 11 to slot 3, anything else to slot 4. Two unknown
                    // types would both write into slot 4, the later one winning.
                    val radioButton = when (sportMenuBean.menuType) {
                        1 -> {
                            mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(1) as ConstraintLayout
                        }

                        11 -> {
                            mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(3) as ConstraintLayout
                        }

                        3 -> {
                            // Type 3 also becomes the current menu and fills the pro list, so the
                            // pro adapter built below starts with its sub items.
                            mCurrSportMenuBean = sportMenuBean
                            addProItem(sportMenuBean)
                            mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(0) as ConstraintLayout
                        }

                        4 -> {
                            mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(2) as ConstraintLayout
                        }

                        else -> {
                            mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(4) as ConstraintLayout
                        }
                    }
                    // Each tab view is expected to hold the title TextView at child 0 and the
                    // count TextView at child 1.
                    val title = radioButton.getChildAt(0) as TextView
                    title.text = sportMenuBean.menuName

                    val count = radioButton.getChildAt(1) as TextView
                    count.text = sportMenuBean.count.toString()

                    // The menu bean is stored on the tab view so a later tap can recover which
                    // menu it stands for.
                    radioButton.tag = sportMenuBean
                }
            }
        }

        mView!!.apply {
            findViewById<RecyclerView>(R.id.rcvPro).layoutManager =
                LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false)
        }
        mSportHomeProAdapter =
            SportHomeProAdapter(R.layout.item_sport_pro, mSportProItems)
        mView!!.findViewById<RecyclerView>(R.id.rcvPro).adapter = mSportHomeProAdapter
        // Each call adds another decoration, so calling this method again stacks the 3dp right
        // spacing.
        mView!!.findViewById<RecyclerView>(R.id.rcvPro).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = DisplayMetricsUtil.dip2px(_mActivity, 3f)
            }
        })

        sportHotMatchAdapter = SportHotMatchAdapter(R.layout.item_sport_hot_match)
        mView?.findViewById<RecyclerView>(R.id.recHot)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mView?.findViewById<RecyclerView>(R.id.recHot)?.adapter = sportHotMatchAdapter

        sportHotMatchAdapter?.apply {
            setOnItemChildClickListener(object : XSingleItemChildClickListener() {
                override fun onSingleItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Tapping the already selected hot tournament does nothing, so no repeated
                    // page-1 request is sent.
                    if (mHotSelectIndex == position) {
                        return
                    }
                    //将上一个点击的恢复为原状
                    if (mHotSelectIndex != -1) {
                        mSportScreenTournList?.let {
                            it[mHotSelectIndex].selected = false
                            sportHotMatchAdapter?.notifyItemChanged(mHotSelectIndex)
                        }
                    }
                    mSportScreenTournList?.let {
                        //设置新选中的item
                        it[position].selected = true
                        sportHotMatchAdapter?.notifyItemChanged(position)
                        // Selecting a tournament switches the "All" and filter buttons to their
                        // unselected look.
                        mView?.findViewById<FrameLayout>(R.id.flAll)?.background =
                            ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                        mView?.findViewById<TextView>(R.id.tvAll)
                            ?.setTextColor(ResUtil.getColor(R.color.color_65A354))
                        mView?.findViewById<FrameLayout>(R.id.flFilter)?.background =
                            ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                        mView?.findViewById<ImageView>(R.id.ivFilter)
                            ?.setImageResource(R.mipmap.icon_sport_filter_blue)
                        mHotSelectIndex = position
                        tid = it[mHotSelectIndex].id
                        // A new tournament filter restarts paging, so the first page is requested
                        // and the match count bar is hidden until new data arrives.
                        pageNum = 1
                        mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.GONE
                        // The request uses the sub menu at mCurrProIndex and the current menu
                        // type; menuType is forced non-null, so this needs mCurrSportMenuBean to
                        // have been set by a type 3 menu.
                        mPresenter.getSportMatchByPage(
                            mSportProItems?.get(mCurrProIndex)?.menuId,
                            1,
                            mCurrSportMenuBean?.menuType!!,
                            tid,
                            UserCache.getSportUserBean()?.userId,
                            pageNum,
                            pageSize
                        )
                    }
                }
            })
        }

        // Every tournament across all screen beans is flattened into one list with its selection
        // reset, so the hot list starts with nothing selected. This appends, so items already in
        // mSportScreenTournList stay ahead of the new ones.
        mSportScreenBeans?.forEach {
            it.sportVOs.forEach { vos ->
                vos.tournamentList.forEach { ts ->
                    ts.selected = false
                    mSportScreenTournList?.add(ts)
                }
            }
        }
        mSportScreenTournList?.let { sportHotMatchAdapter?.setList(it) }

        // The match adapter and its layout manager are built once; on later calls the existing
        // adapter is only refreshed, so the listener and shared view pool are not attached twice.
        if (sportHomeNormalAdapter == null) {
            mView!!.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager =
                LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
            sportHomeNormalAdapter =
                SportHomeParentNewAdapter(
                    R.layout.item_match_parent_new,
                    mSportParentList,
                    recycledViewPool,
                    this
                )
            sportHomeNormalAdapter?.setOBClickListener(object : OBClickListener {
                override fun goToDetail(
                    sportDetailBundleBean: SportDetailBundleBean
                ) {
                    goToObDetail(sportDetailBundleBean)
                }
            })
            mView!!.findViewById<RecyclerView>(R.id.revMatch)?.adapter =
                sportHomeNormalAdapter
        } else {
            sportHomeNormalAdapter?.notifyDataSetChanged()
        }
        // The skeleton placeholder is hidden only after all lists are wired up.
        skeleton?.apply { hide() }
    }

    interface OBClickListener {
        fun goToDetail(sportDetailBundleBean: SportDetailBundleBean)
    }
}
