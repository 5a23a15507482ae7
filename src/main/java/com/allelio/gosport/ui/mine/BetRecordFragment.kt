/*
 * Shows bet record summaries for a chosen time range as a paged list with pull-to-refresh and
 * load-more. initView builds the five range labels, maps the current label to a range key with
 * checkDateStrForTimeType, registers the LiveData observers and makes the first request. Every
 * later request (refresh, load-more, reload, range change) goes through
 * mPresenter.getBetRecordMemberByDay, using the shared page and timeType fields. The
 * betFirstStateData observer is the only place that consumes record results: it clears the
 * placeholders and skeleton, fills or appends the adapter, advances page and switches the empty
 * state. A separate flow fetches a support link and opens it in a web fragment.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.BetRecordFirstAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.BetRecordFirstBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.dialog.XBetRecordTimePopup
import com.allelio.gosport.presenter.mine.BetRecordPresenter
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.view.TitleView
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.broccoli.Broccoli
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.DateFormatUtils
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Paging and range state live in plain fields that every listener reads and writes, so refresh,
 * load-more, reload and range selection all share one page counter and one timeType.
 */
class BetRecordFragment : BaseFragment<BetRecordPresenter>() {

    private var mAdapter: BetRecordFirstAdapter? = null
    /**
     * Range labels handed to the time popup. A selected label must equal one of the strings
     * checkDateStrForTimeType compares against, or it falls through to the all-range branch.
     */
    var mTimeList: ArrayList<String>? = null
    var skeleton: SkeletonScreen? = null
    var xBetRecordTimePopup: XBetRecordTimePopup? = null
    private var dateStartFormatStr: String = ""
    private var dateEndFormatStr: String = ""
    /**
     * Range key sent with every record request. It stays empty until checkDateStrForTimeType runs,
     * which initView does before the first request.
     */
    var timeType: String = ""
    /**
     * Next page to request. It is reset to 1 for a fresh load and advanced only by the success
     * observer after a non-empty page, so a failed or empty response leaves it unchanged.
     */
    var page: Int = 1
    /**
     * Label of the selected range. It drives timeType and is passed back to the popup each time
     * the popup opens.
     */
    var timeTypeStr = ""
    /**
     * Placeholder controller for the summary and header views. Its placeholders are cleared on the
     * first response, whether it succeeds or fails.
     */
    var broccoli = Broccoli()

    override fun getLayoutId(): Int {
        return R.layout.fragment_bet_record_first
    }

    override fun initPresenter() {
        mPresenter = BetRecordPresenter()
    }

    override fun initView() {
        // Opening support shows the loading indicator first, and the customSupportLinkStateData
        // observer hides it on either outcome.
        mView?.findViewById<TitleView>(R.id.titleView)?.setTitleRight(
            "联系客服"
        ) {
            showLoading()
            mPresenter.onlineCustomSupportLink()
        }
        timeTypeStr = ResUtil.getString(R.string.bet_record_current_week)
        mTimeList = ArrayList()
        mTimeList?.add(ResUtil.getString(R.string.bet_record_current_week))
        mTimeList?.add(ResUtil.getString(R.string.bet_record_last_week))
        mTimeList?.add(ResUtil.getString(R.string.bet_record_current_month))
        mTimeList?.add(ResUtil.getString(R.string.bet_record_last_month))
        mTimeList?.add(ResUtil.getString(R.string.bet_record_all))
        // Must run before the first request so that timeType holds the week key instead of an
        // empty string.
        checkDateStrForTimeType()
        // Observers are registered before the request at the end of initView is made.
        applyLiveData()
        initRecycleView()

        broccoli.addPlaceholders(
            mView?.findViewById(R.id.tvTotalPrize),
            mView?.findViewById(R.id.tvTotalPrizeValue),
            mView?.findViewById(R.id.tvWinOrLose),
            mView?.findViewById(R.id.tvWinOrLoseValue),
            mView?.findViewById(R.id.tvNoRecord),
            mView?.findViewById(R.id.clSelectTime),
            mView?.findViewById(R.id.tvCurrentTime),
            mView?.findViewById(R.id.ivSelectTime)
        )
        broccoli.show()
        mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)
            ?.setOnRefreshListener(object : OnRefreshListener {
                // A refresh asks for page 1, so the observer replaces the list with setList
                // instead of appending to it.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    mPresenter.getBetRecordMemberByDay(page, timeType)
                }
            })
        mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)
            ?.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more reuses page as the last successful non-empty response left it. For
                    // example, after page 1 arrives page is 2, so this asks for page 2.
                    mPresenter.getBetRecordMemberByDay(page, timeType)
                }
            })
        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.tvReload?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Reload hides the empty view and shows the skeleton rows again, then restarts
                // from page 1.
                mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.visibility = View.GONE
                skeleton?.show()
                page = 1
                mPresenter.getBetRecordMemberByDay(page, timeType)
            }
        })

        mView?.findViewById<ConstraintLayout>(R.id.clSelectTime)?.setOnClickListener(object :
            XSingleClickListener() {

            override fun onSingleClick(v: View?) {
                // A new popup is built on each tap and given the current label. Its listener is
                // attached after show returns, and the cast relies on asCustom having been given
                // an XBetRecordTimePopup.
                xBetRecordTimePopup = XPopup.Builder(_mActivity)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .asCustom(
                        XBetRecordTimePopup(
                            _mActivity,
                            mTimeList,
                            timeTypeStr
                        )
                    )
                    .show() as XBetRecordTimePopup
                xBetRecordTimePopup?.setOnSelectedListener(object :
                    XBetRecordTimePopup.OnSelectedListener {
                    override fun selected(type: String) {
                        // The key is recomputed before the request so the new range is used. Page
                        // goes back to 1 so the old range's rows are replaced, not appended to.
                        timeTypeStr = type
                        mView?.findViewById<TextView>(R.id.tvCurrentTime)?.setText(type)
                        checkDateStrForTimeType()
                        page = 1
                        mPresenter.getBetRecordMemberByDay(page, timeType)
                    }

                })
            }
        })
        mPresenter.customSupportLinkStateData.observe(this, object :
            BaseCallBack<SimpleResultBean>() {
            // Passes resultMessage to the web fragment. A null result only hides the loading
            // indicator.
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                t?.apply {
                    start(BaseWebFragment.newInstance(resultMessage, "在线客服"))
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
        // First load: page 1 with the current-week key.
        mPresenter?.getBetRecordMemberByDay(page, timeType)
    }

    private fun initRecycleView() {
        // The adapter starts with no data, and the skeleton below covers the list until the first
        // response arrives.
        mAdapter = BetRecordFirstAdapter(R.layout.item_bet_record_first, null)
        mView!!.findViewById<RecyclerView>(R.id.rcvBetRecord).apply {
            layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
            mAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {

                override fun onSingleItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // The tapped row is looked up by position in the adapter's data, and its
                    // betTime is handed to the detail fragment.
                    val item: BetRecordFirstBean.DataBean.BetRecordMemberByDayDataItemsBean? =
                        mAdapter?.data?.get(position)
                    start(BetRecordDetailFragment.newInstance(item?.betTime!!))
                }

            })
        }
        // The skeleton stands in for the adapter with six non-shimmering rows of the skeleton
        // layout. Either observer branch hides it, and reload shows it again.
        skeleton = Skeleton.bind(mView!!.findViewById<RecyclerView>(R.id.rcvBetRecord))
            .adapter(mAdapter)
            .count(6)
            .load(R.layout.item_bet_record_first_skeleton)
            .shimmer(false)
            .show()
    }

    private fun applyLiveData() {
        mPresenter?.betFirstStateData?.observe(this, object : BaseCallBack<BetRecordFirstBean>() {
            override fun onSuccess(t: BetRecordFirstBean?) {
                broccoli.removeAllPlaceholders()
                skeleton?.hide()
                hideLoading()
                // The pull-to-refresh and load-more spinners always stop. A null bean or a failed
                // result leaves every other view as it is.
                mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)?.finishLoadMore()
                mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)?.finishRefresh()
                if (t != null && t.isIsSuc) {
                    // Totals are updated only when the response carries items, so an empty
                    // response keeps the previous totals on screen.
                    val isEmpty = ListUtil.isEmpty(t.data.betRecordMemberByDayDataItems)
                    if (!isEmpty) {
                        mView?.findViewById<TextView>(R.id.tvTotalPrizeValue)?.text =
                            StringUtils.formatTwoPointMoney(t.data.validAmountSum)
                        mView?.findViewById<TextView>(R.id.tvWinOrLoseValue)?.text =
                            StringUtils.formatTwoPointMoney(t.data.betWinAmountSum)
                        // Page 1 replaces the list and later pages append to it. Page then
                        // advances, e.g. from 1 to 2 after the first page and from 2 to 3 after
                        // the second.
                        if (page == 1) {
                            mAdapter?.setList(t.data.betRecordMemberByDayDataItems)
                        } else {
                            mAdapter?.addData(t.data.betRecordMemberByDayDataItems)
                        }
                        page++
                    } else {
                        // An empty first page clears the list. An empty later page keeps the rows
                        // already shown and does not advance page.
                        if (page == 1) {
                            mAdapter?.setList(null)
                        }
                    }
                    // The empty state depends on what the adapter holds after this response, not
                    // on the response itself. So an empty later page still shows the list and
                    // keeps load-more enabled.
                    if (ListUtil.isEmpty(mAdapter?.data)) {
                        // With no rows, the empty view is shown, the header data is hidden and
                        // load-more is disabled, so only a refresh, reload or range change
                        // requests data again.
                        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.setEmpty(1)
                        mView?.findViewById<ConstraintLayout>(R.id.clBetHeadData)?.visibility =
                            View.GONE
                        mView?.findViewById<TextView>(R.id.tvNoRecord)?.visibility = View.VISIBLE
                        mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)
                            ?.setEnableLoadMore(
                                false
                            )
                    } else {
                        mView?.findViewById<XEmptyView>(R.id.xEmptyView)?.visibility = View.GONE
                        mView?.findViewById<ConstraintLayout>(R.id.clBetHeadData)?.visibility =
                            View.VISIBLE
                        mView?.findViewById<TextView>(R.id.tvNoRecord)?.visibility = View.GONE
                        mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)
                            ?.setEnableLoadMore(
                                true
                            )
                    }
                    // The header becomes visible on every successful response, empty or not.
                    mView?.findViewById<ConstraintLayout>(R.id.clHeader)?.visibility = View.VISIBLE
                }
            }

            // An error clears the same loading visuals as a success but leaves the list, page,
            // totals and empty state untouched. The next load-more therefore asks for the same
            // page again.
            override fun onError(throwable: Throwable?) {
                broccoli.removeAllPlaceholders()
                skeleton?.hide()
                mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)?.finishLoadMore()
                mView?.findViewById<SmartRefreshLayout>(R.id.srlBetRecord)?.finishRefresh()
                hideLoading()
                showToast(throwable?.message)
            }

        })
    }

    /**
     * Maps timeTypeStr to the timeType key by comparing it with the localized labels, and sets the
     * start and end date strings for that range. Any label that matches none of the four named
     * ranges falls to the all branch.
     */
    fun checkDateStrForTimeType() {
        when (timeTypeStr) {
            ResUtil.getString(R.string.bet_record_current_week) -> {
                timeType = "week"
                dateStartFormatStr = DateFormatUtils.getWeekStart()
                dateEndFormatStr = DateFormatUtils.getMonthEndDay()
            }
            ResUtil.getString(R.string.bet_record_last_week) -> {
                timeType = "lastWeek"
                dateStartFormatStr = DateFormatUtils.getLastWeekStartDay()
                dateEndFormatStr = DateFormatUtils.getLastWeekEndDay()
            }
            ResUtil.getString(R.string.bet_record_current_month) -> {
                timeType = "month"
                dateStartFormatStr = DateFormatUtils.getMonthStartDay()
                dateEndFormatStr = DateFormatUtils.getMonthEndDay()
            }
            ResUtil.getString(R.string.bet_record_last_month) -> {
                timeType = "lastMonth"
                dateStartFormatStr = DateFormatUtils.getLastMonthStartDay()
                dateEndFormatStr = DateFormatUtils.getLastMonthEndDay()
            }
            else -> {
                // "all" covers the last 90 days up to today
                timeType = "all"
                var sdf1 = SimpleDateFormat("yyyy-MM-dd")
                val c = Calendar.getInstance()
                // The end date is formatted before the Calendar is moved back, because add changes
                // c in place. Swapping the order would give both strings the same earlier day.
                dateEndFormatStr = sdf1.format(c.time)
                c.add(Calendar.DATE, -90)
                dateStartFormatStr = sdf1.format(c.time)
            }
        }
    }
}
