/*
 * Shows a paged list of bet records fetched through FBSportBetSlipPresenter, filtered by a time
 * range and a settlement status that the user picks from two popups. Every trigger (first load,
 * retry, pull-to-refresh, load-more and either filter change) builds an FBSportBetSlipRequest from
 * the shared page, pageSize, timeType and orderStatus fields. All replies come back through the
 * single observer registered in setCallBack, which the first request is sent after. That observer
 * either replaces or extends mList depending on page, and mList is the list the adapter draws.
 */
package com.allelio.gosport.ui.sport.fbsport

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.FBSportBetSlipAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.fbsport.FBBetRecordsBean
import com.allelio.gosport.dialog.SportBetSlipTimePopup
import com.allelio.gosport.dialog.SportBetSlipTypePopup
import com.allelio.gosport.net.request.fb.FBSportBetSlipRequest
import com.allelio.gosport.presenter.sport.FBSportBetSlipPresenter
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.view.TitleView
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil

/**
 * 体育注单列表
 */
class FBSportBetSlipFragment : BaseFragment<FBSportBetSlipPresenter>() {
    //当前页码
    private var page = 1
    /**
     * Also the full-page threshold in onSuccess: a reply with fewer than pageSize records turns
     * load-more off.
     */
    private var pageSize = 20

    /**
     * 1.今日
     * 2.昨日
     * 3.七日内
     * 其他.一月内
     */
    private var timeType = 1

    /**
     * 订单状态 1:已结算 其他:未结算
     */
    private var orderStatus = 0

    /**
     * Both popups are built lazily on the first click and then reused for every later opening.
     */
    private var sportBetSlipTimePopup: SportBetSlipTimePopup? = null
    private var sportBetSlipTypePopup: SportBetSlipTypePopup? = null

    private var mAdapter: FBSportBetSlipAdapter? = null
    /**
     * The adapter is given this same list object in initView, so mList must not be reassigned
     * afterwards; edits to it plus notifyDataSetChanged are what redraw the rows.
     */
    private var mList: java.util.ArrayList<FBBetRecordsBean.RecordsBean>? =  null

    override fun initPresenter() {
        mPresenter = FBSportBetSlipPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sport_bet_slip
    }

    override fun initView() {
        // The matching hideLoading is called in both onSuccess and onError, so any reply ends this
        // loading state.
        showLoading()
        //隐藏右侧标题
        mView?.findViewById<TitleView?>(R.id.titleView)?.rightTitle?.visibility = View.GONE

        //初始化体育注单列表
        mList = ArrayList()
        // mList was assigned on the line above, so the !! cannot fail here.
        mAdapter = FBSportBetSlipAdapter(R.layout.item_sport_bet_slip, mList!!)
        mView?.findViewById<RecyclerView?>(R.id.recBetSlip)?.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL,
            false)
        mView?.findViewById<RecyclerView?>(R.id.recBetSlip)?.setHasFixedSize(false)
        mView?.findViewById<RecyclerView?>(R.id.recBetSlip)?.adapter = mAdapter

        //注单列表 - 占位图
        sportBetSlipSkeleton = Skeleton.bind(mView!!.findViewById<RecyclerView>(R.id.recBetSlip))
            .adapter(mAdapter)
            .shimmer(false)
            .load(R.layout.item_sport_bet_slip_skeleton)
            .count(3)
            .show()


        //注单状态选择
        mView?.findViewById<ConstraintLayout?>(R.id.clBetSlipType)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // orderStatus is passed only when the popup is first built, so a reopened
                    // popup gets nothing new from here; the chosen value comes back through
                    // getOrderStatus.
                    if (sportBetSlipTypePopup == null) {
                        sportBetSlipTypePopup = XPopup.Builder(_mActivity)    //传入上下文
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .atView(mView?.findViewById(R.id.clBetSlipType))
                            .hasShadowBg(false)
                            .asCustom(SportBetSlipTypePopup(_mActivity, orderStatus, this@FBSportBetSlipFragment::getOrderStatus)) as SportBetSlipTypePopup
                    }
                    sportBetSlipTypePopup?.show()
                }
            })

        //占位图 - 重试
        mView?.findViewById<XEmptyView?>(R.id.xEmptyView)?.tvReload
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Resetting to page 1 makes the reply replace mList instead of appending to
                    // it.
                    page = 1
                    showLoading()
                    mPresenter.getSportBetSlip(
                        FBSportBetSlipRequest(page,
                            pageSize,
                            timeType,
                            orderStatus))
                }
            })

        //注单时间选择
        mView?.findViewById<ConstraintLayout?>(R.id.clBetSlipTime)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // As with the status popup, timeType is handed over only at construction, and
                    // choices return through getTimeType.
                    if (sportBetSlipTimePopup == null) {
                        sportBetSlipTimePopup = XPopup.Builder(_mActivity)    //传入上下文
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .hasShadowBg(false)
                            .atView(mView?.findViewById(R.id.clBetSlipTime))
                            .asCustom(SportBetSlipTimePopup(_mActivity, timeType, this@FBSportBetSlipFragment::getTimeType)) as SportBetSlipTimePopup
                    }
                    sportBetSlipTimePopup?.show()
                }
            })

        // The observer is registered before the first request below is sent.
        setCallBack()
        mPresenter.getSportBetSlip(
            FBSportBetSlipRequest(page,
                pageSize,
                timeType,
                orderStatus))

        mView.findViewById<SmartRefreshLayout>(R.id.srlBetSlip).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) { //刷新 - 加载第一页
                // No showLoading here, but the reply still clears mList because page is back to 1.
                page = 1
                mPresenter.getSportBetSlip(
                    FBSportBetSlipRequest(page,
                        pageSize,
                        timeType,
                        orderStatus))
            }
        })
        mView.findViewById<SmartRefreshLayout>(R.id.srlBetSlip)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) { //加载更多
                    // This moves page on by one before sending, so each load-more asks for the
                    // next page after the last one requested.
                    page++
                    mPresenter.getSportBetSlip(
                        FBSportBetSlipRequest(page,
                            pageSize,
                            timeType,
                            orderStatus))
                }
            })
    }

    /**
     * Bound in initView with three placeholder rows. Both onSuccess and onError hide it, so the
     * first reply of either kind removes it.
     */
    var sportBetSlipSkeleton: SkeletonScreen? = null

    /**
     * 结算状态
     */
    fun getOrderStatus(orderStatus: Int) {
        // The field is updated before the request so that later refresh and load-more requests
        // keep the same filter.
        this.orderStatus = orderStatus
        //已结算
        if (orderStatus == 1) {
            mView?.findViewById<TextView?>(R.id.tvBetSlipType)?.text = "\u5df2\u7ed3\u7b97"
        } else {
            mView?.findViewById<TextView?>(R.id.tvBetSlipType)?.text = "\u672a\u7ed3\u7b97"
        }
        //加载第一页
        page = 1
        showLoading()
        mPresenter.getSportBetSlip(FBSportBetSlipRequest(page, pageSize, timeType, orderStatus))
    }

    /**
     * 获取时间
     */
    fun getTimeType(timeType: Int) {
        this.timeType = timeType
        // Values other than 1, 2 and 3 all fall through to the fourth label, matching the field's
        // documented range.
        when (timeType) {
            1 -> {
                mView?.findViewById<TextView?>(R.id.tvBetSlipTime)?.text = "\u4eca\u65e5"
            }
            2 -> {
                mView?.findViewById<TextView?>(R.id.tvBetSlipTime)?.text = "\u6628\u65e5"
            }
            3 -> {
                mView?.findViewById<TextView?>(R.id.tvBetSlipTime)?.text = "\u4e03\u65e5\u5185"
            }
            else -> {
                mView?.findViewById<TextView?>(R.id.tvBetSlipTime)?.text = "\u4e00\u6708\u5185"
            }
        }
        //加载第一页
        page = 1
        showLoading()
        mPresenter.getSportBetSlip(FBSportBetSlipRequest(page, pageSize, timeType, orderStatus))
    }

    private fun setCallBack() {
        // One observer serves every request type; it tells a first-page reply from a later one
        // only through the current value of page.
        mPresenter?.sportBetSlipData?.observe(this, object : BaseFBSportCallBack<FBBetRecordsBean>() {
            override fun onSuccess(t: FBBetRecordsBean?) {
                hideLoading()
                // Both indicators are finished no matter which action started the request, so
                // whichever one is running stops.
                mView.findViewById<SmartRefreshLayout>(R.id.srlBetSlip).finishLoadMore()
                mView.findViewById<SmartRefreshLayout>(R.id.srlBetSlip).finishRefresh()
                sportBetSlipSkeleton?.hide()
                // A null reply still stops the indicators and skeleton, but leaves mList and the
                // load-more setting unchanged.
                if (t != null) {
                    //返回条数不足一页时关闭加载更多
                    if (ListUtil.isEmpty(t.records) || t.records!!.size < pageSize) {
                        // Load more is switched off whenever the returned records do not fill a
                        // whole page, since that leaves no further page.
                        mView.findViewById<SmartRefreshLayout>(R.id.srlBetSlip).setEnableLoadMore(false)
                    } else {
                        mView.findViewById<SmartRefreshLayout>(R.id.srlBetSlip).setEnableLoadMore(true)
                    }

                    // For example, a refresh with page 1 that returns 20 records clears the old
                    // rows, shows the 20 and keeps load-more on. A following load-more with page 2
                    // that returns 7 appends them, giving 27 rows, and turns load-more off.
                    if (page == 1) {
                        mList?.clear()
                    }

                    if (!ListUtil.isEmpty(t.records)) {
                        mList?.addAll(t.records!!)
                        // The adapter is notified only when rows were added.
                        mAdapter?.notifyDataSetChanged()
                    }


                    //列表为空
                    if (ListUtil.isEmpty(mList)) {
                        //占位图
                        mView?.findViewById<XEmptyView?>(R.id.xEmptyView)?.visibility = View.VISIBLE
                        // The argument here differs from the 2 used in onError, so the empty view
                        // is set up differently for an empty result than for a failed request.
                        mView?.findViewById<XEmptyView?>(R.id.xEmptyView)?.setEmpty(1)
                        //注单列表
                        mView?.findViewById<SmartRefreshLayout?>(R.id.srlBetSlip)?.visibility = View.GONE

                        // The empty view replaces the refresh layout, so pull-to-refresh is hidden
                        // too, and its reload button becomes the way to request again.
                        mView?.findViewById<XEmptyView?>(R.id.xEmptyView)?.tvStateDes
                            ?.text = ResUtil.getString(R.string.sport_bet_slip_no)
                    } else {
                        //占位图
                        mView?.findViewById<XEmptyView?>(R.id.xEmptyView)?.visibility = View.GONE
                        //注单列表
                        mView?.findViewById<SmartRefreshLayout?>(R.id.srlBetSlip)?.visibility = View.VISIBLE
                    }
                }
            }

            // For example, a load-more from page 1 raises page to 2; if that request fails, page
            // drops back to 1, the rows already shown stay, and the next load-more asks for page 2
            // again. A failed first page leaves page at 1.
            override fun onError(throwable: Throwable?) {
                hideLoading()
                sportBetSlipSkeleton?.hide()
                mView.findViewById<SmartRefreshLayout>(R.id.srlBetSlip).finishLoadMore()
                mView.findViewById<SmartRefreshLayout>(R.id.srlBetSlip).finishRefresh()
                showToast(throwable?.message)
                // A failed load-more steps page back, so the same page is asked for again.
                if (page > 1) {
                    page--
                }

                // The failure state is shown only when there are no rows; otherwise the existing
                // rows stay and only the toast reports the error.
                if (ListUtil.isEmpty(mList)) {
                    //占位图
                    mView?.findViewById<XEmptyView?>(R.id.xEmptyView)?.visibility = View.VISIBLE
                    mView?.findViewById<XEmptyView?>(R.id.xEmptyView)?.setEmpty(2)
                }
            }
        })
    }
}
