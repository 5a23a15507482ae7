/*
 * Shows funding records for one time range, loaded page by page into a refreshable list. The time
 * type comes from the fragment arguments and fixes the date range once in initView; the custom
 * type waits until the user picks both dates. Requests go to the presenter through loadPageData.
 * Both presenter streams end in onPageLoaded or onPageFailed, which read loadingPage to decide
 * whether to replace or append. isLoading and isNeedReload let a type change or refresh that
 * arrives mid-request be replayed later, either when the result comes back or when the page
 * becomes visible.
 */
package com.allelio.gosport.ui.mine

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.FundingDetailsAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.BaseTransactionBean
import com.allelio.gosport.bean.BaseTransactionListBean
import com.allelio.gosport.bean.FundingListBean
import com.allelio.gosport.bean.PointTransferListBean
import com.allelio.gosport.presenter.mine.FundingDetailsPresenter
import com.allelio.gosport.util.DateFormatUtils
import com.allelio.gosport.view.EmptyPageView
import com.allelio.library.clickListener.XSingleClickListener
import kotlinx.android.synthetic.main.fragment_funding_details_page.view.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

//资金明细（存款/取款/额度转换/优惠活动/其它彩金）的一个时间段页面
class FundingDetailsPageFragment : BaseFragment<FundingDetailsPresenter>(), OnRefreshListener, OnLoadMoreListener {

    companion object {
        const val PAGE_TODAY = 0//今天
        const val PAGE_NEAR_WEEK = 1//近一周
        const val PAGE_NEAR_TWO_WEEK = 2//近两周
        const val PAGE_NEAR_MONTH = 3//近一个月
        const val PAGE_CUSTOMER_TIME = 4//自定义时间

        /**
         * The type is stored under "timeType" and read back in initView. Without arguments the
         * page falls back to PAGE_TODAY.
         */
        fun newInstance(timeType: Int): FundingDetailsPageFragment {
            val bundle = Bundle()
            bundle.putInt("timeType", timeType)
            val fragment = FundingDetailsPageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The adapter is built around this same list, so changes made here show up after
     * notifyDataSetChanged.
     */
    private val dataList = ArrayList<BaseTransactionBean>()
    private val adapter = FundingDetailsAdapter(dataList)
    private var skeleton: SkeletonScreen? = null

    /**
     * Becomes true at the end of initView. Until then changeDataType only records the type, and
     * refreshPage does nothing.
     */
    private var isInit = false
    /**
     * True from loadPageData until endLoading runs in either result handler. While it is set, new
     * requests are refused or deferred.
     */
    private var isLoading = false
    private var isNeedReload = false//加载中切换了类型，可见时重新加载
    /**
     * Lets checkFirstLoadSet do its setup a single time.
     */
    private var isFirstLoad = true
    /**
     * The last page that returned items. Load-more asks for currentPage + 1, so with no items yet
     * it asks for page 1.
     */
    private var currentPage = 0
    /**
     * The page of the request in flight. The result handlers read it to tell a first page from a
     * later one.
     */
    private var loadingPage = 1
    private var loadingIsRefresh = false

    private var timeType = PAGE_TODAY
    private var dataType = CapitalSubsidiaryFragment.TYPE_DEPOSIT//流水类型
    /**
     * Both strings stay empty until set. The custom type keeps them empty until the user picks
     * dates, which holds off every load.
     */
    private var startDateStr = ""
    private var endDateStr = ""

    override fun initPresenter() {
        mPresenter = FundingDetailsPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_funding_details_page
    }

    override fun initView() {
        timeType = arguments?.getInt("timeType", PAGE_TODAY) ?: PAGE_TODAY
        initDateRange()
        if (timeType == PAGE_CUSTOMER_TIME) {
            mView.layout_select_date.visibility = View.VISIBLE
            mView.tv_select_start_date.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    selectCustomerDate(true)
                }
            })
            mView.tv_select_end_date.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    selectCustomerDate(false)
                }
            })
        } else {
            mView.layout_select_date.visibility = View.GONE
        }
        initRecyclerView()

        // Funding items are tagged with dataType as it stands when the result arrives. If the type
        // changed during the request, isNeedReload later reloads page 1 with the new type.
        mPresenter.fundingStateData.observe(this, object : BaseCallBack<FundingListBean>() {
            override fun onSuccess(bean: FundingListBean?) {
                bean?.fundingDataItems?.forEach { it.dataType = dataType }
                onPageLoaded(bean, bean?.fundingDataItems)
            }

            override fun onError(throwable: Throwable?) {
                onPageFailed(throwable)
            }
        })
        // Transfer records are passed on without tagging.
        mPresenter.pointTransferStateData.observe(this, object : BaseCallBack<PointTransferListBean>() {
            override fun onSuccess(bean: PointTransferListBean?) {
                onPageLoaded(bean, bean?.pointHistroyItems)
            }

            override fun onError(throwable: Throwable?) {
                onPageFailed(throwable)
            }
        })

        // Set before the first load, so type changes and refreshes arriving from now on act on the
        // page.
        isInit = true
        if (isDateRangeReady()) {
            loadPageData(1, false)
        } else {
            // With no usable range, the skeleton is dropped and the empty view and load-more are
            // turned on at once, so the page does not keep showing placeholders.
            skeleton?.hide()
            checkFirstLoadSet()
        }
    }

    /**
     * Replays a deferred reload that has not run yet. For example, one left when the result came
     * back while the page was hidden, or when the request failed.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isNeedReload && !isLoading) {
            isNeedReload = false
            if (isDateRangeReady()) {
                loadPageData(1, false)
            }
        }
    }

    //根据时间类型设置开始结束日期
    private fun initDateRange() {
        // Calendar.add moves back 7 or 14 days or one calendar month, and the end is always now.
        // Because this runs only from initView, the range stays fixed while the fragment lives.
        // The custom type matches no branch and leaves both strings empty.
        val calendar = Calendar.getInstance()
        val now = DateFormatUtils.formatDateYYMMDDDate(calendar.time)
        when (timeType) {
            PAGE_TODAY -> {
                startDateStr = DateFormatUtils.formatDateYYMMDD000000(calendar.time)
                endDateStr = now
            }
            PAGE_NEAR_WEEK -> {
                calendar.add(Calendar.DATE, -7)
                startDateStr = DateFormatUtils.formatDateYYMMDDDate(calendar.time)
                endDateStr = now
            }
            PAGE_NEAR_TWO_WEEK -> {
                calendar.add(Calendar.DATE, -14)
                startDateStr = DateFormatUtils.formatDateYYMMDDDate(calendar.time)
                endDateStr = now
            }
            PAGE_NEAR_MONTH -> {
                calendar.add(Calendar.MONTH, -1)
                startDateStr = DateFormatUtils.formatDateYYMMDDDate(calendar.time)
                endDateStr = now
            }
        }
    }

    //自定义时间需开始、结束日期都已选择且开始不晚于结束
    private fun isDateRangeReady(): Boolean {
        // The strings are compared character by character, so the order is only right when both
        // use the same fixed-width date format.
        if (startDateStr.isEmpty() || endDateStr.isEmpty()) {
            return false
        }
        return startDateStr <= endDateStr
    }

    /**
     * Load-more and the empty view start off so the five skeleton rows are not replaced by an
     * empty page before the first result; checkFirstLoadSet turns them on.
     */
    private fun initRecyclerView() {
        mView.layout_refresh_page_funding_details.setOnRefreshListener(this)
        mView.layout_refresh_page_funding_details.setOnLoadMoreListener(this)
        mView.layout_refresh_page_funding_details.setEnableLoadMore(false)
        adapter.isUseEmpty = false
        skeleton = Skeleton.bind(mView.rv_page_funding_details)
            .adapter(adapter)
            .load(R.layout.funding_detail_page_rcv_skeleton)
            .count(5)
            .shimmer(false)
            .show()
        context?.let {
            val emptyPageView = EmptyPageView(it)
            // Tapping the empty page retries through checkReload.
            emptyPageView.setCallback(this::checkReload)
            adapter.setEmptyView(emptyPageView)
        }
    }

    //第一次有结果后才显示空视图和开启加载更多
    private fun checkFirstLoadSet() {
        if (isFirstLoad) {
            isFirstLoad = false
            adapter.isUseEmpty = true
            mView.layout_refresh_page_funding_details.setEnableLoadMore(true)
        }
    }

    /**
     * The skeleton comes back before page 1 is requested. With an incomplete custom range, only a
     * toast is shown.
     */
    private fun checkReload() {
        if (!isDateRangeReady()) {
            showToast(getString(R.string.must_select_date_can_reload))
            return
        }
        skeleton?.show()
        loadPageData(1, false)
    }

    //加载页面数据：额度转换查转账记录，其它类型按流水类型查资金记录
    private fun loadPageData(page: Int, isRefresh: Boolean) {
        // The page and refresh flag are recorded before the request because the result handlers
        // read them. A pull-to-refresh skips the loading dialog, since the refresh layout shows
        // its own indicator.
        isLoading = true
        loadingPage = page
        loadingIsRefresh = isRefresh
        if (dataType == CapitalSubsidiaryFragment.TYPE_TRANSFER) {
            mPresenter.pointTransferItems(page, startDateStr, endDateStr)
        } else {
            mPresenter.fundingItems(dataType.toString(), page, startDateStr, endDateStr)
        }
        if (!isRefresh) {
            showLoading()
        }
    }

    /**
     * Page 1 replaces the list and later pages append. currentPage advances only when items
     * arrive, so an empty page leaves the next load-more asking for the same page. For example,
     * pageCount 3 with loadingPage 2 and items present keeps load-more open; at loadingPage 3 the
     * layout shows no more data.
     */
    private fun onPageLoaded(bean: BaseTransactionListBean?, items: List<BaseTransactionBean>?) {
        endLoading()
        skeleton?.hide()
        checkFirstLoadSet()
        val refreshLayout = mView.layout_refresh_page_funding_details
        if (loadingPage == 1) {
            dataList.clear()
        }
        if (!items.isNullOrEmpty()) {
            currentPage = loadingPage
            dataList.addAll(items)
        }
        adapter.notifyDataSetChanged()
        refreshLayout.finishRefresh()
        val hasMore = !items.isNullOrEmpty() && bean != null && bean.pageCount > loadingPage
        if (hasMore) {
            refreshLayout.finishLoadMore()
            refreshLayout.setNoMoreData(false)
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // A reload deferred during this request runs now only if the page is visible; otherwise
        // onSupportVisible picks it up.
        if (isNeedReload && isSupportVisible) {
            isNeedReload = false
            loadPageData(1, false)
        }
    }

    /**
     * A failed first page clears the list so the empty view shows. A failed later page keeps the
     * rows already loaded and leaves currentPage as it was, so the next load-more retries that
     * page. isNeedReload is not checked here.
     */
    private fun onPageFailed(throwable: Throwable?) {
        endLoading()
        skeleton?.hide()
        checkFirstLoadSet()
        if (loadingPage == 1) {
            dataList.clear()
            adapter.notifyDataSetChanged()
        }
        mView.layout_refresh_page_funding_details.finishRefresh()
        mView.layout_refresh_page_funding_details.finishLoadMore()
        showToast(throwable?.message)
    }

    private fun endLoading() {
        hideLoading()
        isLoading = false
    }

    //选择自定义日期
    private fun selectCustomerDate(isStartDate: Boolean) {
        // Nothing opens when the activity is gone.
        val context = _mActivity as Context? ?: return
        val rangeStart = Calendar.getInstance()
        // The picker allows dates from 1 January 1970 up to now.
        rangeStart.set(1970, 0, 1)
        val rangeEnd = Calendar.getInstance()
        val selected = Calendar.getInstance()
        val current = if (isStartDate) startDateStr else endDateStr
        // A stored value that formatDateYYMMDD turns into a positive time preselects that day;
        // otherwise the picker opens on today.
        val currentMillis = DateFormatUtils.formatDateYYMMDD(current)
        if (currentMillis > 0) {
            selected.timeInMillis = currentMillis
        }
        TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                if (date == null) {
                    return
                }
                val display = DateFormatUtils.formatDateYYMMDD(date)
                if (isStartDate) {
                    // The start is stored in the form built by formatDateYYMMDD000000. A start
                    // later than the current end is refused with a toast, and the previous value
                    // is kept.
                    val start = DateFormatUtils.formatDateYYMMDD000000(date)
                    if (endDateStr.isNotEmpty() && start > endDateStr) {
                        showToast(getString(R.string.start_date_tips))
                        return
                    }
                    startDateStr = start
                    mView.tv_select_start_date.text = display
                } else {
                    // The end gets 23:59:59 appended so the whole chosen day falls inside the
                    // range. An end before the start is refused the same way.
                    val end = "$display 23:59:59"
                    if (startDateStr.isNotEmpty() && startDateStr > end) {
                        showToast(getString(R.string.end_date_tips))
                        return
                    }
                    endDateStr = end
                    mView.tv_select_end_date.text = display
                }
                // Once both dates are set and in order, each new choice reloads page 1 at once.
                if (isDateRangeReady()) {
                    loadPageData(1, false)
                }
            }
        })
            .setDate(selected)
            .setRangDate(rangeStart, rangeEnd)
            .setContentTextSize(18)
            .setCancelText(getString(R.string.cancel))
            .setSubmitText(getString(R.string.confirm))
            .setDecorView(mView.clContainer)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel(
                getString(R.string.year), getString(R.string.month), getString(R.string.day),
                getString(R.string.hour), getString(R.string.min), getString(R.string.sec)
            )
            .setLineSpacingMultiplier(2.5f)
            .isCenterLabel(false)
            .build().show()
    }

    //类型改变变更页面
    fun changeDataType(type: Int) {
        // An unchanged type does nothing. A new type is always stored, even before init, so the
        // first load uses it.
        if (dataType == type) {
            return
        }
        dataType = type
        if (!isInit) {
            return
        }
        // During a request the reload is deferred through isNeedReload instead of starting a
        // second request.
        if (isLoading) {
            isNeedReload = true
        } else if (isDateRangeReady()) {
            loadPageData(1, false)
        }
    }

    //重新加载本页第一页
    fun refreshPage() {
        if (!isInit) {
            return
        }
        if (isLoading) {
            isNeedReload = true
        } else if (isDateRangeReady()) {
            loadPageData(1, false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh indicator must be finished even when the request is skipped, or it would
        // keep spinning.
        if (isLoading || !isDateRangeReady()) {
            refreshLayout.finishRefresh()
            return
        }
        loadPageData(1, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A skipped load-more is finished the same way. Otherwise the page after currentPage is
        // requested as a non-refresh load, so the loading dialog shows.
        if (isLoading || !isDateRangeReady()) {
            refreshLayout.finishLoadMore()
            return
        }
        loadPageData(currentPage + 1, false)
    }
}
