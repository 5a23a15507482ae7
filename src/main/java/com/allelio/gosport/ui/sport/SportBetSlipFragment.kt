/*
 * Shows a paged list of sport bet records, filtered by a time range and a settlement status, with
 * pull-to-refresh, load-more, a skeleton placeholder and an empty or error view. Each list fetch
 * calls the presenter's getSportBetSlip with a request built from the shared fields page,
 * pageSize, timeType and orderStatus. Results come back through the observer registered in
 * setCallBack, which either rebuilds mList or appends to it. The two filter popups call
 * getOrderStatus and getTimeType, which store the new filter, reset page to 1 and fetch again. A
 * separate observer opens the customer-support link in a web fragment.
 */
package com.allelio.gosport.ui.sport

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportBetSlipAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.sport.SportBetSlipBean
import com.allelio.gosport.bean.sportRequest.SportBetSlipRequest
import com.allelio.gosport.dialog.SportBetSlipTimePopup
import com.allelio.gosport.dialog.SportBetSlipTypePopup
import com.allelio.gosport.presenter.sport.SportBetSlipPresenter
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

import kotlinx.android.synthetic.main.fragment_sport_bet_slip.view.*

/**
 * 体育注单
 */
class SportBetSlipFragment :
        BaseFragment<SportBetSlipPresenter>() {
    // Each popup is built on its first click and then reused, so the selection passed to its
    // constructor is the field value at that first click only.
    private var sportBetSlipTypePopup: SportBetSlipTypePopup? = null
    private var sportBetSlipTimePopup: SportBetSlipTimePopup? = null
    // 骨架屏
    var sportBetSlipSkeleton: SkeletonScreen? = null
    private var mAdapter: SportBetSlipAdapter? = null
    // The adapter shares this list; it is only cleared and appended in place, then the adapter is
    // notified, so the reference must not be replaced.
    private var mList: ArrayList<SportBetSlipBean.RecordsBean>? = null
    // A 1-based page index sent with every request. Refresh, reload and filter changes reset it to
    // 1, load-more raises it, and a failed load-more lowers it again.
    private var page = 1
    private var pageSize = 20
    // 1:今日 2:昨日 3:七日内 其他:一月内
    private var timeType = 1
    // 1:已结算 其他:未结算
    private var orderStatus = 0

    override fun initPresenter() {
        mPresenter = SportBetSlipPresenter()
    }

    override fun initView() {
        // The loading indicator stays up until one of the observer callbacks hides it.
        showLoading()
        mView.titleView.setTitleRight("联系客服")
        mView?.titleView?.rightTitle?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(view: View?) {
                // The result arrives in the customSupportLinkStateData observer below, which hides
                // this loading indicator.
                showLoading()
                mPresenter.onlineCustomSupportLink()
            }

        })
        mList= ArrayList()
        mAdapter= SportBetSlipAdapter(R.layout.item_sport_bet_slip, mList)
        mView?.recBetSlip?.layoutManager= LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        mView?.recBetSlip?.setHasFixedSize(false)
        mView?.recBetSlip?.adapter= mAdapter
        // Three placeholder rows replace the list until the first response; the success and error
        // callbacks both hide them.
        sportBetSlipSkeleton = Skeleton.bind(mView.recBetSlip)
                .adapter(mAdapter)
                .shimmer(false)
                .load(R.layout.item_sport_bet_slip_skeleton)
                .count(3)
                .show()


        mView?.clBetSlipType?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (sportBetSlipTypePopup == null) {
                    sportBetSlipTypePopup = XPopup.Builder(_mActivity)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .atView(mView?.clBetSlipType)
                            .hasShadowBg(false)
                            .asCustom(SportBetSlipTypePopup(_mActivity, orderStatus, ::getOrderStatus)) as SportBetSlipTypePopup
                }
                sportBetSlipTypePopup?.show()
            }

        })
        mView?.xEmptyView?.tvReload?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Reloading from the empty view starts again at the first page with the current
                // filters.
                page = 1
                showLoading()
                mPresenter.getSportBetSlip(SportBetSlipRequest(page, pageSize, timeType, orderStatus))
            }

        })
        mView?.clBetSlipTime?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (sportBetSlipTimePopup == null) {
                    sportBetSlipTimePopup = XPopup.Builder(_mActivity)
                            .dismissOnBackPressed(true)
                            .dismissOnTouchOutside(true)
                            .hasShadowBg(false)
                            .atView(mView?.clBetSlipTime)
                            .asCustom(SportBetSlipTimePopup(_mActivity, timeType, ::getTimeType)) as SportBetSlipTimePopup
                }
                sportBetSlipTimePopup?.show()
            }

        })
        // Registers the list observer, then requests page 1 with the default filters: time type 1
        // and order status 0, which the field comments map to today and unsettled.
        setCallBack()
        mPresenter.getSportBetSlip(SportBetSlipRequest(page, pageSize, timeType, orderStatus))
        mView.srlBetSlip.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter.getSportBetSlip(SportBetSlipRequest(page, pageSize, timeType, orderStatus))
            }

        })

        mView.srlBetSlip.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request; if the request fails, onError lowers it
                // again so the same page is fetched on the next try.
                page++
                mPresenter.getSportBetSlip(SportBetSlipRequest(page, pageSize, timeType, orderStatus))
            }

        })
        mPresenter.customSupportLinkStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                if (t!=null){
                    // resultMessage is used as the URL of the support page.
                    start(BaseWebFragment.newInstance(t.resultMessage, "在线客服"))
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }

        })
    }

    // Called by the type popup. A value of 1 sets the settled label and any other value the
    // unsettled label. It then fetches page 1 again with the current timeType.
    private fun getOrderStatus(orderStatus: Int) {
        this.orderStatus= orderStatus
        if (orderStatus == 1) {
            mView?.tvBetSlipType?.setText("已结算")
        } else {
            mView?.tvBetSlipType?.setText("未结算")
        }
        page = 1
        showLoading()
        mPresenter.getSportBetSlip(SportBetSlipRequest(page, pageSize, timeType, orderStatus))
    }

    // Called by the time popup. Values 1, 2 and 3 get their own labels and any other value gets
    // the month label. It then fetches page 1 again with the current orderStatus.
    private fun getTimeType(timeType: Int) {
        this.timeType= timeType
        if (timeType == 1) {
            mView?.tvBetSlipTime?.setText("今日")
        } else if (timeType == 2) {
            mView?.tvBetSlipTime?.setText("昨日")
        } else if (timeType == 3) {
            mView?.tvBetSlipTime?.setText("七日内")
        } else {
            mView?.tvBetSlipTime?.setText("一月内")
        }
        page = 1
        showLoading()
        mPresenter.getSportBetSlip(SportBetSlipRequest(page, pageSize, timeType, orderStatus))
    }

    private fun setCallBack() {
        // On success it stops both refresh animations and hides the skeleton, then updates
        // load-more, the list and the empty view in that order.
        mPresenter?.sportBetSlipData?.observe(this, object : BaseSportCallBack<SportBetSlipBean>() {
            override fun onSuccess(t: SportBetSlipBean?) {
                hideLoading()
                mView.srlBetSlip.finishLoadMore()
                mView.srlBetSlip.finishRefresh()
                sportBetSlipSkeleton?.hide()
                if (t != null) {
                    // Load-more stays on only while pages remain. For example, with pages "3",
                    // page 2 keeps it on and page 3 turns it off.
                    if (StringUtils.formatStringToInt(t.pages) <= page) {
                        mView.srlBetSlip.setEnableLoadMore(false)
                    } else {
                        mView.srlBetSlip.setEnableLoadMore(true)
                    }
                    // Page 1 means a refresh, reload or filter change, so old rows are dropped and
                    // the new ones replace them.
                    if (page == 1) {
                        mList?.clear()
                    }
                    if (!ListUtil.isEmpty(t.records)) {
                        mList?.addAll(t.records)
                        mAdapter?.notifyDataSetChanged()
                    }
                    // The check runs on the whole list, not on this response, so an empty later
                    // page still leaves the earlier rows visible.
                    if (ListUtil.isEmpty(mList)) {
                        mView?.xEmptyView?.setVisibility(View.VISIBLE)
                        // setEmpty(1) is the no-data state, which uses the "no bet records"
                        // string; onError uses setEmpty(2) instead.
                        mView?.xEmptyView?.setEmpty(1)
                        mView?.srlBetSlip?.setVisibility(View.GONE)
                        mView?.xEmptyView?.tvStateDes?.text = ResUtil.getString(R.string.sport_bet_slip_no)
                    } else {
                        mView?.xEmptyView?.setVisibility(View.GONE)
                        mView?.srlBetSlip?.setVisibility(View.VISIBLE)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                // The loading indicator, skeleton and both refresh animations are cleared just as
                // on success, so the UI never stays stuck loading.
                hideLoading()
                sportBetSlipSkeleton?.hide()
                mView.srlBetSlip.finishLoadMore()
                mView.srlBetSlip.finishRefresh()
                showToast(throwable?.message)
                // On failure the empty view is shown only when nothing is loaded yet; a failed
                // load-more keeps the existing rows, and page steps back so it can be retried.
                if (page > 1) {
                    page--
                }
                if (ListUtil.isEmpty(mList)) {
                    mView?.xEmptyView?.setVisibility(View.VISIBLE)
                    mView?.xEmptyView?.setEmpty(2)
                }
            }
        })
    }
    // Supplies the layout that holds titleView, recBetSlip, srlBetSlip, xEmptyView and the two
    // filter bars used above.
    override fun getLayoutId(): Int {
        return R.layout.fragment_sport_bet_slip
    }

}
