/*
 * Shows a paged, pull-to-refresh list of one month's records, loaded through
 * InvitePrizeNewPresenter, with a total amount shown above the list. The month string comes in
 * through newInstance arguments. initView wires the header, the filter button, the refresh and
 * load-more listeners and the empty-view reload, then sends the first request. Every request calls
 * getInviteThirdDetailList(page, pageSize, monthDate), and one observer in applyLiveData decides
 * from the shared page counter whether to replace the list or append to it. The filter button
 * opens a year-month picker, and choosing a month reloads the list from page 1.
 */
package com.allelio.gosport.ui.mine.recommend

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.allelio.gosport.R
import com.allelio.gosport.adapter.recommend.InviteThirdDetailAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.recommend.InviteThirdDetailBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.presenter.mine.recommend.InvitePrizeNewPresenter
import com.allelio.gosport.util.DateFormatUtils
import com.allelio.gosport.view.TitleView
import com.allelio.gosport.view.XEmptyView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 三方有效投注成员用户列表
 */
class InviteThirdDetailFragment : BaseFragment<InvitePrizeNewPresenter>(), OnRefreshListener,
        OnLoadMoreListener {
    private var betMoney = 0.0
    private var mInviteThirdDetailAdapter: InviteThirdDetailAdapter? = null
    /**
     * Calendar the picker opens on. It is created on first use and reset to monthDate each time
     * the picker is shown.
     */
    private var selectedDate: Calendar? = null
    /**
     * Kept as a field so the custom layout's buttons can call returnData and dismiss on the picker
     * that is built after them.
     */
    var timePicker: TimePickerView? = null
    /**
     * Next page to request. It starts at 1 and only the success observer advances it, and only
     * when items came back, so a load-more after an empty page asks for the same page again.
     */
    private var page = 1
    private var pageSize = 15

    /**
     * Expected in "yyyy-MM" form, because showFliterPop parses it with that pattern; it holds both
     * the initial argument and each picked month.
     */
    private var monthDate: String = "" //月份


    override fun initPresenter() {
        mPresenter = InvitePrizeNewPresenter()
    }

    override fun initView() {
        monthDate = arguments?.getString(Constants.INTENT_DATA).toString()

        mView?.findViewById<TextView>(R.id.vDivTop)?.let {
            it.text = _mActivity.resources.getString(R.string.recommend_time_detail, monthDate)
        }
        mView?.findViewById<TitleView>(R.id.titleView)?.setTitleRight("筛选")
        mView?.findViewById<TitleView>(R.id.titleView)?.rightTitle?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                showFliterPop()
            }
        })

        //设置监听
        applyLiveData()
        // The observer is registered by applyLiveData above before this first request is sent.
        initRec()
        //请求会员列表
        showLoading()
        // Page 1 makes the observer treat the response as a refresh and replace the list.
        page = 1
        mPresenter.getInviteThirdDetailList(page, pageSize, monthDate)
        mView.findViewById<SmartRefreshLayout>(R.id.srlInviteThirdDetail)
                .setOnRefreshListener(this)
        mView.findViewById<SmartRefreshLayout>(R.id.srlInviteThirdDetail)
                .setOnLoadMoreListener(this)

        // The reload link in the empty or error view restarts from page 1.
        mView.findViewById<XEmptyView>(R.id.xEmptyView)?.tvReload
                ?.setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        showLoading()
                        page = 1
                        mPresenter.getInviteThirdDetailList(page, pageSize, monthDate)
                    }
                })
    }

    private fun initRec() {
        mView?.findViewById<RecyclerView>(R.id.rcvInviteThirdDetail)?.let {
            it.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)
        }
        // The adapter starts with no data and is filled only by the observer's setList and addData
        // calls.
        mInviteThirdDetailAdapter = InviteThirdDetailAdapter(R.layout.item_invite_third_detail, null)
        mView?.findViewById<RecyclerView>(R.id.rcvInviteThirdDetail)?.let {
            it.adapter = mInviteThirdDetailAdapter
        }
    }

    private fun applyLiveData() {
        // A single observer serves the first load, pull-to-refresh, load-more, reload and month
        // changes, so it can only tell them apart by page.
        mPresenter?.inviteThirdDetailData?.observe(this, object : BaseCallBack<InviteThirdDetailBean>() {
            override fun onSuccess(bean: InviteThirdDetailBean?) {
                hideLoading()
                // Both indicators are finished, since the callback does not know whether a refresh
                // or a load-more triggered it.
                mView.findViewById<SmartRefreshLayout>(R.id.srlInviteThirdDetail).finishRefresh()
                mView.findViewById<SmartRefreshLayout>(R.id.srlInviteThirdDetail).finishLoadMore()

                bean?.let {
                    // page is above 1 only after an earlier non-empty page, so this branch is
                    // load-more. Example: page 1 returns 15 items, which setList shows and page
                    // becomes 2; a pull-up then fetches page 2, its items are appended and page
                    // becomes 3; if page 3 is empty, page stays 3.
                    if (page > 1) {//加载更多
                        if (!ListUtil.isEmpty(it.data.reuslt.items)) {
                            mInviteThirdDetailAdapter?.addData(it.data.reuslt.items)
                            page += 1
                        }
                    } else { //刷新
                        if (!ListUtil.isEmpty(it.data.reuslt.items)) {
                            mInviteThirdDetailAdapter?.setList(it.data.reuslt.items)
                            page += 1
                        } else {
                            // An empty refresh, for example after picking a month with no records,
                            // clears the old month's rows.
                            betMoney = 0.0
                            mInviteThirdDetailAdapter?.setList(null)
                        }
                    }

                    // The header is re-rendered because a picked month updates monthDate before
                    // this response arrives.
                    mView?.findViewById<TextView>(R.id.vDivTop)?.let {
                        it.text = _mActivity.resources.getString(R.string.recommend_time_detail, monthDate)
                    }

                    mView?.findViewById<TextView>(R.id.tvBetMoney)?.let { view ->
                        view.text = StringUtils.formatNoKMoney(it.data.sumAmount)
                    }
                }
                // The empty state is chosen from the adapter's merged contents, so an empty
                // load-more keeps existing rows visible. setEmpty(1) is used here, while onError
                // uses setEmpty(2).
                if (ListUtil.isEmpty(mInviteThirdDetailAdapter?.data)) { //无数据
                    mView.findViewById<XEmptyView>(R.id.xEmptyView)?.setEmpty(1)
                } else {
                    mView.findViewById<XEmptyView>(R.id.xEmptyView)?.visibility = View.GONE
                }
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                mView.findViewById<SmartRefreshLayout>(R.id.srlInviteThirdDetail).finishRefresh()
                mView.findViewById<SmartRefreshLayout>(R.id.srlInviteThirdDetail).finishLoadMore()
                // On failure, existing rows stay and the error state is shown only when the list
                // is empty; the message is also toasted.
                if (ListUtil.isEmpty(mInviteThirdDetailAdapter?.data)) { //无数据
                    mView.findViewById<XEmptyView>(R.id.xEmptyView)?.setEmpty(2)
                }
                e?.let {
                    showToast(it.message)
                }
            }
        })
    }

    /**
     * Builds a new year-month picker on each call, bounded from eleven months before now up to now
     * and opened on the month currently shown. Confirming a month stores it in monthDate and
     * reloads from page 1.
     */
    fun showFliterPop() {
        val startDate: Calendar? = Calendar.getInstance()
        val df = SimpleDateFormat("yyyy-MM")

        startDate?.add(Calendar.MONTH, -11)
        // df.parse throws ParseException if monthDate is not in "yyyy-MM" form.
        val month = df.parse(monthDate)
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance()
        }
        selectedDate?.let {
            it.time = month
        }

        var endDate = Calendar.getInstance()

        val builder = TimePickerBuilder(_mActivity, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View) {
                val mFormat = DateFormatUtils.formatDateYYMMDD(date)
                val sDate = DateFormatUtils.formatDateYYMMDDNOZero(date)
                val list = sDate.split("-")
                val year = StringUtils.formatStringToInt(list[0])
                val month = StringUtils.formatStringToInt(list[1])
                // Only this "yyyy-MM" value feeds the request and the header.
                monthDate = df.format(date)

                showLoading()
                // Resetting page makes the observer replace the list with the new month's data.
                page = 1
                mPresenter.getInviteThirdDetailList(page, pageSize, monthDate)
            }
        }).setLayoutRes(R.layout.xpop_recommend_time_custom, object : CustomListener {
            // Wires the custom layout's buttons. tv_finish calls returnData, which delivers the
            // wheel's value to onTimeSelect, then dismisses the picker; ivClose only dismisses, so
            // no request is sent.
            override fun customLayout(v: View?) {
                var hideOrderProperty: TextView? = null
                v?.let {
                    hideOrderProperty = it.findViewById(R.id.tv_finish)
                }

                var tvReset: ImageView? = null
                v?.let {
                    tvReset = it.findViewById(R.id.ivClose)
                }

                hideOrderProperty?.let {
                    it.setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            timePicker?.let {
                                it.returnData()
                            }
                            timePicker?.let {
                                it.dismiss()
                            }
                        }
                    })
                }

                tvReset?.let {
                    it.setOnClickListener(object : XSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            timePicker?.let {
                                it.dismiss()
                            }
                        }
                    })
                }
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setContentTextSize(18)
        // The picker is attached inside clContainer, and the type array shows only the year and
        // month wheels.
        timePicker = builder
                .setDecorView(mView.findViewById(R.id.clContainer) as ConstraintLayout)
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setLineSpacingMultiplier(2.5f)
                .isCenterLabel(false)
                .build()

        timePicker?.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invite_third_detail
    }

    // 下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-down always restarts at page 1 so the observer replaces rather than appends.
        page = 1
        mPresenter.getInviteThirdDetailList(page, pageSize, monthDate)
    }


    // 上拉加载
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses page as the observer last left it, which is already the next page after a non-empty
        // response.
        mPresenter.getInviteThirdDetailList(page, pageSize, monthDate)
    }

    companion object {
        /**
         * The month is stored under Constants.INTENT_DATA, which initView reads back; it should be
         * "yyyy-MM" since showFliterPop parses it with that pattern.
         */
        fun newInstance(monthDate: String): InviteThirdDetailFragment {
            val fragment = InviteThirdDetailFragment()
            val bundle = Bundle()
            bundle.putString(Constants.INTENT_DATA, monthDate)
            fragment.arguments = bundle
            return fragment
        }
    }
}
